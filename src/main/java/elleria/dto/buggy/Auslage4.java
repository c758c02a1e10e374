/*
 * Holds one expense in cents with its payer and the set of persons who share it.
 */
package elleria.dto.buggy;

import java.util.Set;

public record Auslage4(String grund, String glaeubiger, int cent, Set<String> persons) {
    public String printString() {
        return "von %s in Höhe von %d Cents für %s. Beteiligt sind %s".formatted(glaeubiger, cent, grund, persons);
    }

    public int anteil() {
        // Integer division truncates, so 1000 cents among 3 gives 333; an empty set throws
        // ArithmeticException.
        return cent / (persons.size());
    }
}
