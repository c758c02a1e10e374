/*
 * Represents a named group whose members are passed as a variable-length list of names.
 */
package elleria.dto;

public record Gruppe(String name, String... personen) {
    @Override
    public String toString() {
        // Shows only the member count, so three names print as personen=3.
        return "Gruppe{" +
                "name='" + name + '\'' +
                ", personen=" + personen.length +
                '}';
    }
}
