/*
 * Bundles a group's identifier, name, members, closed flag and recorded expenses.
 */
package elleria.dto;

import java.util.List;

public record GruppenInfo(String gruppe, String name, List<String> personen, Boolean geschlossen, List<Auslage> ausgaben) {
}
