package crypto.params;

import java.util.HashMap;
import java.util.HashSet;

import keys.NamedKey;

public final class ParamNames {
    // The named keys are created but not retained.
    static {
        new NamedKey("threadLocalEcImplicitlyCa");
        new NamedKey("ecImplicitlyCa");
        new NamedKey("threadLocalDhDefaultParams");
        new NamedKey("DhDefaultParams");
        new NamedKey("acceptableEcCurves");
        new NamedKey("additionalEcParameters");
    }

    /**
     * Builds two ThreadLocals, a HashSet and a HashMap on each construction without storing any of
     * them.
     */
    public ParamNames() {
        new ThreadLocal<>();
        new ThreadLocal<>();
        new HashSet<>();
        new HashMap<>();
    }
}
