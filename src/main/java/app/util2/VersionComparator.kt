package app.util2

/**
 * Orders dotted versions component by component; each component is its leading digits plus any
 * text up to the next dot, e.g. "1.10" > "1.9".
 */
object VersionComparator : Comparator<String?> {
    override fun compare(version1: String?, version2: String?): Int {
        val tokenizer1 = VersionTokenizer(version1)
        val tokenizer2 = VersionTokenizer(version2)

        // Compare version values
        while (tokenizer1.next()) {
            if (!tokenizer2.next()) {
                // version2 has fewer values and extra values
                // are greater than 0 (e.g., 1.2 < 1.2.3)
                do {
                    if (tokenizer1.numericValue != 0 || tokenizer1.suffix.isNotEmpty()) {
                        // here the extra values are not zero or pre-release version
                        return 1
                    }
                } while (tokenizer1.next())
                return 0
            }

            val vn1 = tokenizer1.numericValue
            val vs1 = tokenizer1.suffix
            val vn2 = tokenizer2.numericValue
            val vs2 = tokenizer2.suffix

            if (vn1 < vn2) {
                // e.g., 1.2.3 < 1.2.4
                return -1
            }
            if (vn1 > vn2) {
                // e.g., 1.2.4 > 1.2.3
                return 1
            }
            val pre1 = vs1.isEmpty()
            val pre2 = vs2.isEmpty()
            if (pre1 && pre2) {
                // both are without suffix
                continue
            }
            if (pre1) {
                // here pre1 == true, pre2 == false, e.g., 1.2.3 < 1.2.3b
                return -1
            }
            if (pre2) {
                // here pre1 == false, pre2 == true, e.g., 1.2.3b > 1.2.3
                return 1
            }
            // Suffixes compare with case-sensitive String.compareTo, so "-rc" > "-beta".
            val suffixDiff = vs1.compareTo(vs2)
            return if (suffixDiff != 0) {
                // e.g., 1.2.3a < 1.2.3b, 1.2.3b > 1.2.3a
                suffixDiff
            } else continue
            // here vs1 == vs2, e.g., 1.2.3-alpha == 1.2.3-alpha
        }

        // version1 has fewer values. let's see if extra values in version2 take on the role that
        // suffix can play
        if (tokenizer2.next()) {
            do {
                if (tokenizer2.numericValue != 0 || tokenizer2.suffix.isNotEmpty()) {
                    // here the extra values are not zero or pre-release version
                    return -1
                }
            } while (tokenizer2.next())
        }
        return 0
    }

    private class VersionTokenizer(versionString: String?) {
        private val versionString: String
        private var position: Int
        private val length: Int
        var numericValue: Int
        var suffix: String

        init {
            // Null throws IllegalArgumentException, so compare rejects null despite its String?
            // parameters.
            if (versionString == null) {
                throw IllegalArgumentException("versionString is null")
            }
            this.versionString = versionString
            position = 0
            length = versionString.length
            numericValue = 0
            suffix = ""
        }

        /**
         * @return whether there's a value available
         */
        operator fun next(): Boolean {
            numericValue = 0
            suffix = ""
            // An empty string has no components, so "" equals "0" and is less than "1".
            if (position >= length) return false

            while (position < length) {
                // A component without leading digits counts as 0, with its whole text as the
                // suffix, e.g. "beta".
                val c = versionString[position].code
                if (c >= '0'.code && c <= '9'.code) {
                    // Long digit runs exceed Int and wrap around, because no bound is checked.
                    numericValue = numericValue * 10 + (c - '0'.code)
                    position++
                } else {
                    break
                }
            }
            val suffixStart = position
            while (position < length && versionString[position] != '.') {
                position++
            }
            suffix = versionString.substring(suffixStart, position)
            // A trailing dot adds no component, so "1.2." equals "1.2".
            if (position < length) position++ // skip '.'

            return true
        }
    }
}
