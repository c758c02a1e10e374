/*
 * Pairs a group name with a variable-length list of participant names.
 */
package elleria.dto.buggy;

public record Gruppe2(String gruppe, String... teilnehmer) {
}
