/*
 * Double-dispatch visitor with one method per node type. Each method takes a context of type D and
 * returns R, so one traversal can compute different results.
 */
package unnamed;

public interface Visitor<R, D> {

    R visitStructHeader(StructHeader structHeader, D data);

    R visitCharacterDataLinkEscape(CharacterDataLinkEscape characterDataLinkEscape, D data);

    R visitRootInline(RootInline rootInline, D data);

    R visitInline(Inline inline, D data);

    R visitLexicode(Lexicode lexicode, D data);

    R visitListAmklammerung(ListAmklammerung listAmklammerung, D data);

    R visitMergingGate(MergingGate mergingGate, D data);

    R visitGenerator(Generator generator, D data);

    R visitConjunctionElement(ConjunctionElement conjunctionElement, D data);

    R visitIdentLink(IdentLink identLink, D data);

    R visitCreateGate(CreateGate createGate, D data);

    R visitSingleton(Singleton singleton, D data);

    R visitWhenDefineStart(WhenDefineStart whenDefineStart, D data);

}
