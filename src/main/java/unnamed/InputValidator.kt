package unnamed

import java.util.Calendar

/**
 * Validates the profile form. It keeps the result of the last name and year checks, so
 * validateAgeGroup can tell whether the whole form is valid.
 */
class InputValidator {
    private var ageGroup: String? = null
    private var nameValid = false
    private var yearValid = false

    fun setAgeGroup(ageGroup: String?) {
        this.ageGroup = ageGroup
    }

    fun isNameValid(name: String): Boolean {
        nameValid = name.isNotBlank() && name.trim().length <= MAX_NAME_LENGTH
        return nameValid
    }

    fun isYearFormatValid(year: String): Boolean {
        val valid = YEAR_FORMAT.matches(year)
        if (!valid) yearValid = false
        return valid
    }

    /**
     * A birth year is accepted from MIN_YEAR up to the year that makes the user an adult.
     */
    fun isYearInRange(year: Long?): Boolean {
        val maxYear = Calendar.getInstance().get(Calendar.YEAR) - ADULT_AGE
        yearValid = year != null && year in MIN_YEAR..maxYear
        return yearValid
    }

    /**
     * True when an age group is chosen, the name is valid and, if the year is required, the year
     * is valid too.
     */
    fun validateAgeGroup(yearRequired: Boolean): Boolean =
        !ageGroup.isNullOrBlank() && nameValid && (!yearRequired || yearValid)

    companion object {
        private const val MAX_NAME_LENGTH = 20
        private const val MIN_YEAR = 1900L
        private const val ADULT_AGE = 18
        private val YEAR_FORMAT = Regex("\\d{4}")
    }
}
