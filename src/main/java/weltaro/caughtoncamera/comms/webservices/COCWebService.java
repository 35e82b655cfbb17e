package weltaro.caughtoncamera.comms.webservices;

import com.fenlavo.emoba.services.EMWebService;

/**
 * The app's web service; only the logged-in flag it shares with EMWebService is used.
 */
public class COCWebService extends EMWebService {
}
