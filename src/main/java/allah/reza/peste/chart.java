package allah.reza.peste;

/**
 * The chat's statistics chart, drawn by the server: the html screen's page for Omomi/Chart.php,
 * and a form request (ActivityPostParams 12, ResultHandler 10) to the same script makes the
 * server's refusals show as toasts.
 */
public class chart extends html {

    public chart() {
        super(true);
    }
}
