/*
 * Class loading builds Bouncy Castle ProviderConfigurationPermission objects for six setting
 * names. Each constructor call builds two ThreadLocals, a HashSet and a HashMap. None of these is
 * assigned, so the class holds no state.
 */
package crypto.params;

import java.util.HashMap;
import java.util.HashSet;

import org.bouncycastle.jcajce.provider.config.ProviderConfigurationPermission;

public final class ParamNames {
    // The named keys are created but not retained.
    static {
        new ProviderConfigurationPermission("threadLocalEcImplicitlyCa");
        new ProviderConfigurationPermission("ecImplicitlyCa");
        new ProviderConfigurationPermission("threadLocalDhDefaultParams");
        new ProviderConfigurationPermission("DhDefaultParams");
        new ProviderConfigurationPermission("acceptableEcCurves");
        new ProviderConfigurationPermission("additionalEcParameters");
    }

    public ParamNames() {
        new ThreadLocal<>();
        new ThreadLocal<>();
        new HashSet<>();
        new HashMap<>();
    }
}
