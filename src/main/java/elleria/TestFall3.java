/*
 * Calls four endpoints with an id that names no group and expects 404 from each; the expense
 * content and the returned values are ignored.
 */
package elleria;

import java.util.Set;

import org.springframework.web.reactive.function.client.WebClient;

import elleria.dto.Auslage;

public class TestFall3 extends AbstractTestFall {
    public TestFall3(WebClient client) {
        super(client);
    }

    @Override
    void run() {
        System.out.println("### Testfall: Ungültige Gruppen-ID");
        gruppenInfoLaden("gibbetnich", 404);
        gruppeSchliessen("gibbetnich", 404);
        auslageEintragen("gibbetnich", new Auslage("egal", "A", 1, Set.of("A")), 404);
        getAusgleich("gibbetnich", 404);
    }
}
