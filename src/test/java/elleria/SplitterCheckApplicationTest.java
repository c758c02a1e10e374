/*
 * Starts the group server once for the whole class, then runs each scenario and finally the whole
 * application against it. Each test passes when nothing throws. All tests share one server
 * context, so groups created by earlier tests stay in memory for later ones, and the context is
 * closed after the last test.
 */
package elleria;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.web.reactive.function.client.WebClient;

import gruppenserver.GruppenServer;

/**
 * Runs the scenarios against the stand-in group server from stubs/, on port 9000.
 */
class SplitterCheckApplicationTest {

    private static ConfigurableApplicationContext server;

    /**
     * Uses port 9000, the port the server start sets. Requests succeed only after serverStarten
     * has run.
     */
    private final WebClient client = WebClient.create("http://localhost:9000/api/");

    @BeforeAll
    static void serverStarten() {
        server = GruppenServer.start();
    }

    @AfterAll
    static void serverStoppen() {
        server.close();
    }

    @Test
    void happyPath() {
        assertDoesNotThrow(() -> new TestFall1(client).run());
    }

    @Test
    void fehlerhafteGruppen() {
        assertDoesNotThrow(() -> new TestFall2(client).run());
    }

    @Test
    void ungueltigeGruppenId() {
        assertDoesNotThrow(() -> new TestFall3(client).run());
    }

    @Test
    void ungueltigeAusgaben() {
        assertDoesNotThrow(() -> new TestFall4(client).run());
    }

    @Test
    void ganzerLauf() {
        // The second run is called on what the first run returns, and neither call may throw.
        assertDoesNotThrow(() -> new SplitterCheckApplication().run().run());
    }
}
