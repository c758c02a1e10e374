/*
 * Runs scripted checks against a REST service for groups and their expenses. Each helper sends one
 * request through the shared WebClient, blocks until the response arrives and compares its status
 * with the code the caller expects. Error statuses arrive as WebClientResponseException and are
 * checked in the catch branch, which then returns a neutral value; other statuses are checked on
 * the returned entity. Any mismatch or missing field throws RuntimeException, which ends the
 * calling scenario. Subclasses script the order of calls in run.
 */
package elleria;

import static org.springframework.http.MediaType.APPLICATION_JSON;

import java.util.Arrays;

import org.springframework.http.ResponseEntity;
import org.springframework.web.reactive.function.client.WebClient;
import org.springframework.web.reactive.function.client.WebClientResponseException;

import elleria.dto.Ausgleich;
import elleria.dto.Auslage;
import elleria.dto.Gruppe;
import elleria.dto.GruppenInfo;

public abstract class AbstractTestFall {

    /**
     * Shared client set through the subclass constructor; every helper passes a relative path,
     * which is resolved against the client's base URL.
     */
    protected final WebClient client;

    public AbstractTestFall(WebClient client) {
        this.client = client;
    }

    abstract void run();

    /**
     * Returns the group id, taken from the body with every double quote removed, so a JSON string
     * body "abc" becomes abc for use in later paths. On an expected error status it returns null,
     * since there is no id.
     */
    public String gruppeErzeugen(Gruppe gruppe, int expectedStatus) {
        System.out.println("-  Anlegen der Gruppe %s mit den Personen %s ".formatted(gruppe.name(), Arrays.toString(gruppe.personen())));

        ResponseEntity<String> entity = null;
        try {
            entity = client.post()
                    .uri("gruppen")
                    .accept(APPLICATION_JSON)
                    .bodyValue(gruppe)
                    .retrieve()
                    .toEntity(String.class)
                    .block();
        } catch (WebClientResponseException ex) {
            checkStatus(expectedStatus, ex.getRawStatusCode());
            return null;
        }
        // Reached only for non-error responses; the body check follows because the id is read from
        // the body.
        checkStatus(expectedStatus, entity.getStatusCodeValue());

        checkBodyExists(entity);

        return entity.getBody().replaceAll("\"", "");
    }

    /**
     * Throws on any difference: with 201 expected and 200 returned, the scenario stops here. A
     * matching error status counts as success for the callers.
     */
    protected void checkStatus(int expectedStatus, int actualStatus) {
        if (actualStatus != expectedStatus) throw new RuntimeException(
                "Falscher Status zurückgegeben. Erwartet war %d, zurückgegeben wurde %d".formatted(expectedStatus, actualStatus));
    }

    /**
     * Only the status is compared; the response body is never read.
     */
    public void auslageEintragen(String id, Auslage auslage, int expectedStatusCode) {
        System.out.println("-  Eintragen einer Auslage %s. Gruppen-ID: '%s'".formatted(auslage.printString(), id));
        ResponseEntity<String> entity = null;
        try {
            entity =
                    client.post()
                            .uri("gruppen/%s/auslagen".formatted(id))
                            .accept(APPLICATION_JSON)
                            .bodyValue(auslage)
                            .retrieve()
                            .toEntity(String.class)
                            .block();
        } catch (WebClientResponseException ex) {
            checkStatus(expectedStatusCode, ex.getRawStatusCode());
            return;
        }
        checkStatus(expectedStatusCode, entity.getStatusCodeValue());
    }

    /**
     * On an expected error status it returns an empty array, so checkValidAusgleich passes on it
     * without checking anything.
     */
    protected Ausgleich[] getAusgleich(String id, int expectedStatus) {
        System.out.println("-  Abfragen der Ausgleichszahlungen (keine Überprüfung der Korrektheit!)");

        ResponseEntity<Ausgleich[]> entity = null;
        try {
            entity =
                    client.get()
                            .uri("gruppen/%s/ausgleich".formatted(id))
                            .accept(APPLICATION_JSON)
                            .retrieve()
                            .toEntity(Ausgleich[].class)
                            .block();
        } catch (WebClientResponseException ex) {
            checkStatus(expectedStatus, ex.getRawStatusCode());
            return new Ausgleich[] {};
        }
        checkStatus(expectedStatus, entity.getStatusCodeValue());

        checkBodyExists(entity);
        return entity.getBody();
    }

    /**
     * Checks only that the required fields exist and that personen has at least one entry; no
     * value is compared with the expenses that were sent.
     */
    protected void checkValidGruppenInfo(GruppenInfo info) {
        if (
                info.gruppe() != null &&
                        info.geschlossen() != null &&
                        info.name() != null &&
                        info.personen() != null && !info.personen().isEmpty() &&
                        info.ausgaben() != null
        ) return;
        throw new RuntimeException("Fehler im JSON Format. Ein notwendiges Feld wurde nicht gefunden.");
    }

    public GruppenInfo gruppenInfoLaden(String id, int expectedStatus) {
        System.out.println("-  Abfragen der Gruppeninformationen (keine Überprüfung der Korrektheit!)");
        ResponseEntity<GruppenInfo> entity = null;
        try {
            entity = client.get()
                    .uri("gruppen/%s".formatted(id))
                    .accept(APPLICATION_JSON)
                    .retrieve()
                    .toEntity(GruppenInfo.class)
                    .block();
        } catch (WebClientResponseException ex) {
            checkStatus(expectedStatus, ex.getRawStatusCode());
            return null;
        }
        checkStatus(expectedStatus, entity.getStatusCodeValue());

        checkBodyExists(entity);
        return entity.getBody();
    }

    /**
     * Sends no body; TestFall4 calls this before its final expense, which it expects to get 409.
     */
    public void gruppeSchliessen(String id, int expectedStatus) {
        System.out.println("-  Schliessen der Gruppe. Gruppen-ID: '%s'".formatted(id));
        ResponseEntity<String> entity = null;
        try {
            entity = client.post()
                    .uri("gruppen/%s/schliessen".formatted(id))
                    .accept(APPLICATION_JSON)
                    .retrieve()
                    .toEntity(String.class)
                    .block();
        } catch (WebClientResponseException ex) {
            checkStatus(expectedStatus, ex.getRawStatusCode());
            return;
        }
        checkStatus(expectedStatus, entity.getStatusCodeValue());
    }

    /**
     * Throws at the first entry that lacks von, an or cents; an empty array passes.
     */
    protected void checkValidAusgleich(Ausgleich[] ausgleich) {
        for (Ausgleich a : ausgleich) {
            if(!(
                    a.von() != null &&
                    a.an() != null &&
                    a.cents() != null
            )) {
                throw new RuntimeException("Fehler im JSON Format. Ein notwendiges Feld wurde nicht gefunden.");
            }
        }
    }

    /**
     * Runs before a body is read, so an empty success response fails with its own message instead
     * of a later null access.
     */
    protected void checkBodyExists(ResponseEntity<?> responseEntity) {
        if (!responseEntity.hasBody()) {
            throw new RuntimeException("Kein JSON Dokument erhalten.");
        }
    }
}
