/*
 * Stand-in for the real group server that the checker tests; it is not part of the checker.
 * It keeps groups in memory and answers only the requests of the four scenarios, on port 9000.
 */
package gruppenserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import elleria.dto.Ausgleich;
import elleria.dto.Auslage;
import elleria.dto.Gruppe;
import elleria.dto.GruppenInfo;

@SpringBootApplication
@RestController
@RequestMapping("/api")
public class GruppenServer {

    public static void main(String[] args) {
        start(args);
    }

    /**
     * Command-line style arguments outrank application.properties, which sets no web server for
     * the checker.
     */
    public static ConfigurableApplicationContext start(String... args) {
        String[] alle = Arrays.copyOf(args, args.length + 2);
        alle[args.length] = "--spring.main.web-application-type=reactive";
        alle[args.length + 1] = "--server.port=9000";
        return SpringApplication.run(GruppenServer.class, alle);
    }

    private static class Eintrag {
        final Gruppe gruppe;
        final List<Auslage> ausgaben = new CopyOnWriteArrayList<>();
        volatile boolean geschlossen;

        Eintrag(Gruppe gruppe) {
            this.gruppe = gruppe;
        }
    }

    private final Map<String, Eintrag> gruppen = new ConcurrentHashMap<>();

    @PostMapping("/gruppen")
    ResponseEntity<String> gruppeAnlegen(@RequestBody Gruppe gruppe) {
        if (gruppe.name() == null || gruppe.personen() == null || gruppe.personen().length == 0) {
            return ResponseEntity.badRequest().build();
        }
        String id = UUID.randomUUID().toString();
        gruppen.put(id, new Eintrag(gruppe));
        return ResponseEntity.status(HttpStatus.CREATED).body(id);
    }

    @GetMapping("/gruppen/{id}")
    ResponseEntity<GruppenInfo> gruppenInfo(@PathVariable String id) {
        Eintrag e = gruppen.get(id);
        if (e == null) return ResponseEntity.notFound().build();
        return ResponseEntity.ok(new GruppenInfo(id, e.gruppe.name(), List.of(e.gruppe.personen()),
                e.geschlossen, List.copyOf(e.ausgaben)));
    }

    @PostMapping("/gruppen/{id}/schliessen")
    ResponseEntity<Void> schliessen(@PathVariable String id) {
        Eintrag e = gruppen.get(id);
        if (e == null) return ResponseEntity.notFound().build();
        e.geschlossen = true;
        return ResponseEntity.ok().build();
    }

    @PostMapping("/gruppen/{id}/auslagen")
    ResponseEntity<Void> auslageEintragen(@PathVariable String id, @RequestBody Auslage auslage) {
        Eintrag e = gruppen.get(id);
        if (e == null) return ResponseEntity.notFound().build();
        if (auslage.grund() == null || auslage.glaeubiger() == null || auslage.cent() <= 0
                || auslage.schuldner() == null || auslage.schuldner().isEmpty()) {
            return ResponseEntity.badRequest().build();
        }
        if (e.geschlossen) return ResponseEntity.status(HttpStatus.CONFLICT).build();
        e.ausgaben.add(auslage);
        return ResponseEntity.status(HttpStatus.CREATED).build();
    }

    @GetMapping("/gruppen/{id}/ausgleich")
    ResponseEntity<List<Ausgleich>> ausgleich(@PathVariable String id) {
        Eintrag e = gruppen.get(id);
        if (e == null) return ResponseEntity.notFound().build();
        Map<String, Integer> saldo = new LinkedHashMap<>();
        for (Auslage a : e.ausgaben) {
            saldo.merge(a.glaeubiger(), a.cent(), Integer::sum);
            a.schuldner().forEach(s -> saldo.merge(s, -a.anteil(), Integer::sum));
        }
        List<Ausgleich> zahlungen = new ArrayList<>();
        while (!saldo.isEmpty()) {
            var von = Collections.min(saldo.entrySet(), Map.Entry.comparingByValue());
            var an = Collections.max(saldo.entrySet(), Map.Entry.comparingByValue());
            int cents = Math.min(-von.getValue(), an.getValue());
            if (cents <= 0) break;
            zahlungen.add(new Ausgleich(von.getKey(), an.getKey(), cents));
            von.setValue(von.getValue() + cents);
            an.setValue(an.getValue() - cents);
        }
        return ResponseEntity.ok(zahlungen);
    }
}
