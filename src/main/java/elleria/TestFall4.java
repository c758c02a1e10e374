/*
 * Creates a valid group and then posts expenses that should be refused. Five malformed ones are
 * sent first, each expecting 400; after the group is closed, a well-formed one expects 409.
 */
package elleria;

import static org.springframework.http.MediaType.APPLICATION_JSON;

import java.util.Set;

import org.springframework.http.ResponseEntity;
import org.springframework.web.reactive.function.client.WebClient;
import org.springframework.web.reactive.function.client.WebClientResponseException;

import elleria.dto.Auslage;
import elleria.dto.Gruppe;
import elleria.dto.buggy.Auslage1;
import elleria.dto.buggy.Auslage2;
import elleria.dto.buggy.Auslage3;
import elleria.dto.buggy.Auslage4;

public class TestFall4 extends AbstractTestFall {
    public TestFall4(WebClient client) {
        super(client);
    }

    @Override
    void run() {
        System.out.println("### Testfall: Ungültige Ausgaben");

        String id = gruppeErzeugen(new Gruppe("rolling_stones456", "Mick", "Keith", "Ronnie"), 201);
        // The malformed bodies go out while the group is still open, so each 400 reflects the body
        // and not the closed state.
        sendAuslageEintragen(id, new Auslage1("warum", "Mick", 300, Set.of("Mick", "Keith", "Ronnie")), 400);
        sendAuslageEintragen(id, new Auslage2("warum", "Mick", 300, Set.of("Mick", "Keith", "Ronnie")), 400);
        sendAuslageEintragen(id, new Auslage3("warum", "Mick", 300, Set.of("Mick", "Keith", "Ronnie")), 400);
        sendAuslageEintragen(id, new Auslage4("warum", "Mick", 300, Set.of("Mick", "Keith", "Ronnie")), 400);
        // A well-formed expense whose set argument is empty is also expected to be refused.
        sendAuslageEintragen(id, new Auslage("warum", "Mick", 300, Set.of()), 400);

        gruppeSchliessen(id, 200);

        // The body has the same shape as a valid expense, so the expected 409 is tied to the close
        // just before it.
        sendAuslageEintragen(id, new Auslage("warum", "Mick", 300, Set.of("Mick", "Keith", "Ronnie")), 409);
    }

    /**
     * Works like auslageEintragen but takes Object, so the malformed types can be sent; only the
     * status is compared.
     */
    private void sendAuslageEintragen(String id, Object obj, int expectedStatus) {
        System.out.println("-  Anlegen der Gruppe mit fehlerhaften Daten");

        ResponseEntity<String> entity = null;
        try {
            entity = client.post()
                    .uri("gruppen/%s/auslagen".formatted(id))
                    .accept(APPLICATION_JSON)
                    .bodyValue(obj)
                    .retrieve()
                    .toEntity(String.class)
                    .block();
        } catch (WebClientResponseException ex) {
            checkStatus(expectedStatus, ex.getRawStatusCode());
            return;
        }
        checkStatus(expectedStatus, entity.getStatusCodeValue());
    }

}
