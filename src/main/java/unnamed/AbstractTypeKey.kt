/*
 * Gives type constructors equality keyed on their classifier. hashCode uses the classifier's
 * identity key when it is neither error nor dynamic, and object identity otherwise. equals
 * requires a matching hash, a matching parameter count and two such valid classifiers, then leaves
 * the final check to the subclass's isSameClassifier. areChainsEqual compares two classifiers by
 * name, then up their enclosing declarations.
 */
package unnamed

abstract class AbstractTypeKey : TypeConstructor {

    private var hashCodeCache = 0

    override fun hashCode(): Int {
        // Zero doubles as "not yet computed", so a real hash of 0 is recomputed on every call.
        if (hashCodeCache != 0) return hashCodeCache
        val classifier = classifier
        hashCodeCache = if (classifier.isValidClassifier) classifier.identityKey().hashCode() else System.identityHashCode(this)

        return hashCodeCache
    }

    abstract override val classifier: Classifier

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TypeConstructor) return false

        if (other.hashCode() != hashCode()) return false

        if (other.parameters.size != parameters.size) return false

        val ownClassifier = this.classifier
        val otherClassifier = other.classifier ?: return false

        if (ownClassifier.isValidClassifier && otherClassifier.isValidClassifier) {
            return isSameClassifier(otherClassifier)
        }

        // A constructor with an error or dynamic classifier equals only itself, which matches its
        // identity-based hash.
        return false
    }


    protected abstract fun isSameClassifier(classifier: Classifier): Boolean

    private val Classifier.isValidClassifier: Boolean
        get() = !this.isError && !this.isDynamic()

    fun areChainsEqual(
        first: Classifier,
        second: Classifier
    ): Boolean {
        if (first.name != second.name) return false

        var x = first.containingDeclaration
        var y = second.containingDeclaration

        // Walk both declaration chains upwards until a package-level component decides
        while (x != null && y != null) {
            if (x is ErrorType) return y is ErrorType
            if (y is ErrorType) return false

            when {
                // An AppComponent ends the walk; the chains match only if both reach one with the
                // same fqName.
                x is AppComponent ->
                    return y is AppComponent && x.fqName == y.fqName
                y is AppComponent -> {
                    return false
                }
                else -> if (x.name != y.name) return false
            }

            x = x.containingDeclaration
            y = y.containingDeclaration
        }

        return true
    }
    
}
