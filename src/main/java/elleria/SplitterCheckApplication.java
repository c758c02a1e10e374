/*
 * Starts a Spring Boot application whose command-line runner checks a service on local port 9000,
 * running the four test cases in order on one shared client.
 */
package elleria;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.reactive.function.client.WebClient;

@SpringBootApplication
public class SplitterCheckApplication {

    public static void main(String[] args) {
        SpringApplication.run(SplitterCheckApplication.class, args);
    }

    private List<String> errors = new ArrayList<>();

    @Bean
    CommandLineRunner run() {
        // A RuntimeException from a failed check leaves this lambda, so the remaining test cases
        // do not run.
        return args -> {
            System.out.println("Das Programm überprüft die Ausgaben ");
            var client = WebClient.create("http://localhost:9000/api/");
            new TestFall1(client).run();

            new TestFall2(client).run();

            new TestFall3(client).run();

            new TestFall4(client).run();
        };
    }



}
