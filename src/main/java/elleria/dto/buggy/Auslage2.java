/*
 * Holds one expense in cents with its sender and the set of people who share it.
 */
package elleria.dto.buggy;

import java.util.Set;

public record Auslage2(String grund, String sender, int cent, Set<String> schuldner) {

    public String printString() {
        return "von %s in Höhe von %d Cents für %s. Beteiligt sind %s".formatted(sender, cent, grund, schuldner);
    }

    public int anteil() {
        // Integer division truncates, so 1000 cents among 3 gives 333; an empty set throws
        // ArithmeticException.
        return cent / (schuldner.size());
    }
}
