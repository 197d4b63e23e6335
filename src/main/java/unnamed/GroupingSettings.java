/*
 * Immutable grouping configuration of primary size, secondary size and minimum grouping digits,
 * built from decimal format properties or from a grouping strategy. Common combinations resolve to
 * shared constants through of(), so callers may receive a cached instance instead of a new one.
 * The strategy-based constants hold negative sizes rather than digit counts.
 */
package unnamed;

import com.ibm.icu.impl.number.DecimalFormatProperties;
import com.ibm.icu.number.NumberFormatter;

public final class GroupingSettings {
    public static final GroupingSettings OFF;
    public static final GroupingSettings MIN2;
    public static final GroupingSettings AUTO;
    public static final GroupingSettings ON_ALIGNED;
    public static final GroupingSettings THOUSANDS;
    public static final GroupingSettings INDIAN;
    public static final GroupingSettings THOUSANDS_MIN2;
    public static final GroupingSettings INDIAN_MIN2;
    public final short primaryGroupSize;
    public final short secondaryGroupSize;
    public final short minGroupingDigits;

    public GroupingSettings(short primaryGroupSize, short secondaryGroupSize, short minGroupingDigits) {
        this.primaryGroupSize = primaryGroupSize;
        this.secondaryGroupSize = secondaryGroupSize;
        this.minGroupingDigits = minGroupingDigits;
    }

    public static GroupingSettings fromProperties(DecimalFormatProperties properties) {
        if (!properties.getGroupingUsed()) {
            // Grouping turned off in the properties wins over any sizes they hold.
            return OFF;
        }
        short primaryGroupSize = (short) properties.getGroupingSize();
        short secondaryGroupSize = (short) properties.getSecondaryGroupingSize();
        short minGroupingDigits = (short) properties.getMinimumGroupingDigits();
        // A non-positive primary size borrows the secondary one, and a non-positive secondary size
        // then copies the primary; e.g. primary 3 and secondary 0 become 3/3, which with minimum 1
        // resolves to THOUSANDS.
        if (primaryGroupSize <= 0 && secondaryGroupSize > 0) {
            primaryGroupSize = secondaryGroupSize;
        }
        return of(
                primaryGroupSize,
                secondaryGroupSize <= 0 ? primaryGroupSize : secondaryGroupSize,
                minGroupingDigits
        );
    }

    public static GroupingSettings fromStrategy(NumberFormatter.GroupingStrategy strategy) {
        switch (strategy) {
            case OFF:
                return OFF;
            case MIN2:
                return MIN2;
            case AUTO:
                return AUTO;
            case ON_ALIGNED:
                return ON_ALIGNED;
            case THOUSANDS:
                return THOUSANDS;
        }
        // Any strategy without a case reaches Branches.unexpected and null is returned; INDIAN and
        // the 3/3 and 3/2 MIN2 variants are reachable only through of().
        Branches.unexpected();
        return null;
    }

    public static GroupingSettings of(short primaryGroupSize, short secondaryGroupSize, short minGroupingDigits) {
        // A primary size of -1 yields OFF whatever the other two values are; the four exact 3/3
        // and 3/2 combinations return their shared constants, and anything else gets a fresh
        // instance.
        if (primaryGroupSize == -1) {
            return OFF;
        } else if (primaryGroupSize == 3 && secondaryGroupSize == 3 && minGroupingDigits == 1) {
            return THOUSANDS;
        } else if (primaryGroupSize == 3 && secondaryGroupSize == 2 && minGroupingDigits == 1) {
            return INDIAN;
        } else if (primaryGroupSize == 3 && secondaryGroupSize == 3 && minGroupingDigits == 2) {
            return THOUSANDS_MIN2;
        } else if (primaryGroupSize == 3 && secondaryGroupSize == 2 && minGroupingDigits == 2) {
            return INDIAN_MIN2;
        } else {
            return new GroupingSettings(primaryGroupSize, secondaryGroupSize, minGroupingDigits);
        }
    }

    static {
        OFF = new GroupingSettings((short) -1, (short) -1, (short) -2);
        MIN2 = new GroupingSettings((short) -2, (short) -2, (short) -3);
        AUTO = new GroupingSettings((short) -2, (short) -2, (short) -2);
        ON_ALIGNED = new GroupingSettings((short) -4, (short) -4, (short) 1);
        THOUSANDS = new GroupingSettings((short) 3, (short) 3, (short) 1);
        INDIAN = new GroupingSettings((short) 3, (short) 2, (short) 1);
        THOUSANDS_MIN2 = new GroupingSettings((short) 3, (short) 3, (short) 2);
        INDIAN_MIN2 = new GroupingSettings((short) 3, (short) 2, (short) 2);
    }
}
