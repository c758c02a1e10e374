/*
 * Sends three malformed group bodies to the creation endpoint and expects 400 for each of them.
 */
package elleria;

import static org.springframework.http.MediaType.APPLICATION_JSON;

import org.springframework.http.ResponseEntity;
import org.springframework.web.reactive.function.client.WebClient;
import org.springframework.web.reactive.function.client.WebClientResponseException;

import elleria.dto.Gruppe;
import elleria.dto.buggy.Gruppe1;
import elleria.dto.buggy.Gruppe2;

public class TestFall2 extends AbstractTestFall {
    public TestFall2(WebClient client) {
        super(client);
    }

    @Override
    void run() {
        System.out.println("### Testfall: Fehlerhafte Gruppeninfos");
        sendAnlegen(new Gruppe1("foo", "A", "B"), 400);
        sendAnlegen(new Gruppe2("foo", "A", "B"), 400);
        // A Gruppe built from a name alone has an empty person list, which is expected to be
        // refused with 400.
        sendAnlegen(new Gruppe("foo"), 400);
    }

    /**
     * Takes Object so that types other than Gruppe can be serialized as the body. Unlike
     * gruppeErzeugen, it neither checks the body nor returns an id, since only the status matters
     * here.
     */
    private void sendAnlegen(Object obj, int expectedStatus) {
        System.out.println("-  Anlegen der Gruppe mit fehlerhaften Daten");

        ResponseEntity<String> entity = null;
        try {
            entity = client.post()
                    .uri("gruppen")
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
