// Stand-in for the Facebook SDK's argument checks (LorvotiaApp.kt): notEmpty rejects a null or
// empty value.
package checks;

public final class Checks {
    private Checks() {
    }

    public static void notEmpty(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Argument '" + name + "' cannot be null or empty");
        }
    }
}
