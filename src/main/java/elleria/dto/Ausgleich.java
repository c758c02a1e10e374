package elleria.dto;

/**
 * Representiert die Ausgleichszahlung zwischen zwei Personen.
 *
 * @param von   von wem die Zahlung kommt
 * @param an    wem die Zahlung geht
 * @param cents der Wert der Zahlung
 */
public record Ausgleich(String von, String an, Integer cents) {
}
