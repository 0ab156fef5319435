/*
 * Matches a value only when it equals one of the whitelist entries exactly, found by HashSet
 * lookup; equality and hashing follow the whitelist set, and toString lists the entries quoted.
 */
package app.targeting;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.attributes.Attributes;
import app.matching.Matcher2;

/**
 * Custom targeting matcher for segment values.
 * This should match segment value(s) using simple Whitelist matcher.
 */
public final class InSegmentMatcher implements Matcher2 {

    /**
     * Copy of the constructor's collection: duplicates collapse, and later changes to the caller's
     * collection are not seen.
     */
    public final HashSet<String> whitelist = new HashSet<>();

    public InSegmentMatcher(Collection<String> whitelist) {
        if (whitelist == null) {
            throw new IllegalArgumentException("Null whitelist parameter");
        } else {
            this.whitelist.addAll(whitelist);
        }
    }

    @Override
    public final boolean match(Object value, Map bucketingKey, Attributes attributes) {
        // The value is looked up as it is, with no type check and no substring or case folding;
        // bucketingKey and attributes are not used.
        return whitelist.contains(value);
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            if (this == obj) {
                return true;
            }

            if (obj instanceof InSegmentMatcher) {
                InSegmentMatcher other = (InSegmentMatcher) obj;
                return this.whitelist.equals(other.whitelist);
            }
        }

        return false;
    }

    public final int hashCode() {
        return this.whitelist.hashCode() + 527;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("in segment [");
        boolean first = true;

        String segment;
        // The loop's update step appends the closing quote after each entry, so {"a","b"} prints
        // as in segment ["a","b"] in the set's iteration order, and an empty set prints as in
        // segment [].
        for (Iterator iterator = this.whitelist.iterator(); iterator.hasNext(); builder.append('"')) {
            segment = (String) iterator.next();
            if (!first) {
                builder.append(',');
            }

            builder.append('"');
            builder.append(segment);
            first = false;
        }

        builder.append("]");
        return builder.toString();
    }
}
