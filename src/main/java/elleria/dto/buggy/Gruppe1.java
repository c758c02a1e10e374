/*
 * Pairs a group name with a variable-length list of member names.
 */
package elleria.dto.buggy;

public record Gruppe1(String gruppe, String... personen) {
}
