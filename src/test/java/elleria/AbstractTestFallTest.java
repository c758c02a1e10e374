/*
 * Hands the scenario classes a WebClient whose exchange function stands in for the network, so
 * each test fixes one status and body and then asserts the exact error text the scenario raises.
 * The base URL is never contacted, and the checker runs without any server.
 */
package elleria;

import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.http.HttpHeaders.CONTENT_TYPE;
import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.web.reactive.function.client.ClientResponse;
import org.springframework.web.reactive.function.client.WebClient;

import elleria.dto.Gruppe;
import reactor.core.publisher.Mono;

/**
 * The checks against a misbehaving server, which answers every request with one fixed response.
 */
class AbstractTestFallTest {

    /**
     * The builder is kept and built again for each request, so every call a scenario makes sees
     * the same status and body, however many calls it makes.
     */
    private static WebClient antwortet(HttpStatus status, String json) {
        var antwort = ClientResponse.create(status);
        // With json null no body and no content type are set, which gives the empty response that
        // keinBody relies on.
        if (json != null) antwort.header(CONTENT_TYPE, APPLICATION_JSON_VALUE).body(json);
        return WebClient.builder()
                .baseUrl("http://localhost:9000/api/")
                .exchangeFunction(request -> Mono.just(antwort.build()))
                .build();
    }

    @Test
    void falscherStatus() {
        // TestFall2 runs whole against a server that always answers 201, and the test passes only
        // if the failure names 400 as expected and 201 as returned.
        assertThatThrownBy(new TestFall2(antwortet(HttpStatus.CREATED, "\"id\""))::run)
                .hasMessage("Falscher Status zurückgegeben. Erwartet war 400, zurückgegeben wurde 201");
    }

    @Test
    void fehlendesFeld() {
        // The group object has every field except geschlossen.
        var ohneGeschlossen = new TestFall1(antwortet(HttpStatus.OK,
                "{\"gruppe\":\"x\",\"name\":\"n\",\"personen\":[\"A\"],\"ausgaben\":[]}"));
        assertThatThrownBy(() -> ohneGeschlossen.checkValidGruppenInfo(ohneGeschlossen.gruppenInfoLaden("x", 200)))
                .hasMessage("Fehler im JSON Format. Ein notwendiges Feld wurde nicht gefunden.");

        // Each payment in the list has von and an but no cents.
        var ohneCents = new TestFall1(antwortet(HttpStatus.OK, "[{\"von\":\"A\",\"an\":\"B\"}]"));
        assertThatThrownBy(() -> ohneCents.checkValidAusgleich(ohneCents.getAusgleich("x", 200)))
                .hasMessage("Fehler im JSON Format. Ein notwendiges Feld wurde nicht gefunden.");
    }

    @Test
    void keinBody() {
        var fall = new TestFall1(antwortet(HttpStatus.CREATED, null));
        // The 201 answer matches the status passed in, so only the missing body can cause this
        // failure.
        assertThatThrownBy(() -> fall.gruppeErzeugen(new Gruppe("g", "A"), 201))
                .hasMessage("Kein JSON Dokument erhalten.");
    }
}
