/*
 * Checks the happy path: it creates a group of three, records three expenses, fetches the balance,
 * closes the group and loads its info, expecting success codes throughout.
 */
package elleria;

import java.util.List;
import java.util.Set;

import org.springframework.web.reactive.function.client.WebClient;

import elleria.dto.Auslage;
import elleria.dto.Gruppe;

public class TestFall1 extends AbstractTestFall {

    public TestFall1(WebClient client) {
        super(client);
    }

    @Override
    public void run() {
        System.out.println("### Testfall: Happy Path");
        String[] personen = {"Justus", "Peter", "Bob"};
        var A = new Auslage("A", "Justus", 1000, Set.of("Justus", "Peter"));
        var B = new Auslage("B", "Peter", 3000, Set.of("Bob", "Peter"));
        var C = new Auslage("C", "Bob", 4000, Set.of("Bob", "Justus"));

        Gruppe gruppe = new Gruppe("Fall1", personen);
        // The returned id feeds every later call; a wrong status here throws before any expense is
        // sent.
        var id = gruppeErzeugen(gruppe, 201);

        List.of(A, B, C).forEach(a -> auslageEintragen(id, a, 201));

        checkValidAusgleich(getAusgleich(id, 200));

        gruppeSchliessen(id, 200);

        checkValidGruppenInfo(gruppenInfoLaden(id, 200));
    }
}
