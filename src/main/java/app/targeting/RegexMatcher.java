/*
 * Targeting matcher that succeeds when its regular expression finds a match anywhere in a string
 * value; equality, hashing and toString use only the pattern text.
 */
package app.targeting;

import java.util.Map;
import java.util.regex.Pattern;

import app.attributes.Attributes;
import app.matching.Matcher2;

public final class RegexMatcher implements Matcher2 {

    public Pattern compiledPattern;
    public String pattern;

    @Override
    public final boolean match(Object value, Map bucketingKey, Attributes attributes) {
        // find() looks for a match within the string, so the pattern "ab" matches "cabd";
        // non-String values give false.
        return value instanceof String && this.compiledPattern.matcher((String) value).find();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && RegexMatcher.class == obj.getClass()) {
            RegexMatcher other = (RegexMatcher) obj;
            if (this.pattern != null) {
                return this.pattern.equals(other.pattern);
            } else {
                return other.pattern == null;
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        return this.pattern != null ? this.pattern.hashCode() : 0;
    }

    public final String toString() {
        return "matches " + this.pattern;
    }
}
