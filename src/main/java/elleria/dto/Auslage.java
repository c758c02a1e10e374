package elleria.dto;

import java.util.Set;

/**
 * Representiert eine Auslage an eine Gruppe.
 * <p>
 * Sie besteht aus einem Grund (zu was das Ausgelegte Geld),
 * demjenigen von wem Geld ausgelegt wurde, eine Beloeng des Wertes,
 * und einem Set von Personen, die den Wert des ausgelegten Geldes gleich-
 * maessig teilen. Alle Werte sind dabei in Cents.
 *
 * @param grund       der Grund (zu was es verwendet wurde)
 * @param glaeubiger  Der, der die Auslage getaetigt hat
 * @param cent        der Wert in Cent
 * @param schuldner   Set mit Namen aller, die bei dieser Auslage etwas Zahlen muessen
 */
public record Auslage(String grund, String glaeubiger, int cent, Set<String> schuldner) {

    /**
     * The amount is printed in raw cents, not converted to euros.
     */
    public String printString() {
        return "von %s in Höhe von %d Cents für %s. Beteiligt sind %s".formatted(glaeubiger, cent, grund, schuldner);
    }

    /**
     * Berechnet den Anteil einer Person an den insgesamt ausgelegten Geld. Also schlicht
     * den Wert des insgesamt Ausgelegen geteilt durch die Anzahl beteilter Personen
     *
     * @return den Anteil an der Auslage
     */
    public int anteil() {
        // Integer division truncates, so 1000 cents shared by 3 people gives 333 each and 1 cent
        // goes to nobody. An empty schuldner set throws ArithmeticException.
        return cent / (schuldner.size());
    }
}
