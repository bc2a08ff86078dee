/*
 * Holds the server address that GlobalConfiguration checks for emptiness and parses into the HTTP
 * base URL.
 */
package media.musicrecognition.freemusicdownload.listentomp3songs.model.api;

public interface ApiStores {

    String API_SERVER_URL = "https://api.tuneapp.example";
}
