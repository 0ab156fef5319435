/*
 * Targeting matcher that checks whether a string value contains any of a set of substrings;
 * equality, hashing and the text form depend only on that set.
 */
package app.targeting;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.attributes.Attributes;
import app.matching.Matcher2;

public final class ContainsMatcher implements Matcher2 {

    /**
     * Copy of the constructor's collection: duplicates collapse, and later changes to the caller's
     * collection are not seen.
     */
    public final HashSet<String> whitelist = new HashSet<>();

    public ContainsMatcher(final Collection<String> compareTo) {
        if (compareTo == null) {
            throw new IllegalArgumentException("Null whitelist");
        } else {
            this.whitelist.addAll(compareTo);
        }
    }

    // Matches when the value contains any non-empty whitelist entry
    @Override
    public final boolean match(Object value, Map bucketingKey, Attributes attributes) {
        // Non-String values and an empty whitelist never match; bucketingKey and attributes are
        // not used.
        if (value instanceof String && !this.whitelist.isEmpty()) {
            Iterator iterator = this.whitelist.iterator();

            String strInList;
            // Returns true at the first hit; for value "football" and whitelist {"", "ball"}, the
            // empty entry is skipped and "ball" matches.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                strInList = (String) iterator.next();
            } while (strInList.isEmpty() || !((String) value).contains(strInList));

            return true;
        } else {
            return false;
        }
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            if (this == obj) {
                return true;
            }

            if (obj instanceof ContainsMatcher) {
                ContainsMatcher other = (ContainsMatcher) obj;
                return this.whitelist.equals(other.whitelist);
            }
        }

        return false;
    }

    public final int hashCode() {
        // Derived from the set's hash, so matchers with equal whitelists hash alike, as equals
        // requires.
        return this.whitelist.hashCode() + 527;
    }

    public final String toString() {
        return "contains " + this.whitelist;
    }

}
