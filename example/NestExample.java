// The library's one short example: exchanges a code for a token, reads the whole tree with it,
// revokes it, and reads once more with the revoked token. Run after the build with
// java -cp "target/classes:$(cat target/classpath.txt)" example/NestExample.java API_URL OAUTH_URL CLIENT_ID CLIENT_SECRET CODE

import com.ixvanor.dashclocknest.nest.api.NestApi;
import com.ixvanor.dashclocknest.nest.api.model.BaseDevice;
import com.ixvanor.dashclocknest.nest.api.model.Devices;
import com.ixvanor.dashclocknest.nest.api.model.GetAllResponse;
import com.ixvanor.dashclocknest.nest.api.model.NestCamera;
import com.ixvanor.dashclocknest.nest.api.model.SmokeCoAlarm;
import com.ixvanor.dashclocknest.nest.api.model.Structure;
import com.ixvanor.dashclocknest.nest.api.model.TemperatureScale;
import com.ixvanor.dashclocknest.nest.api.model.Thermostat;
import com.ixvanor.dashclocknest.nest.oauth.NestOauthApi;
import com.ixvanor.dashclocknest.nest.oauth.model.OauthTokenResponse;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Runs the whole OAuth round trip against the two base URLs given on the command line. main builds
 * one Retrofit client per server, trades the code for a token, prints every structure and device
 * from a single tree read, then revokes the token and reads again. Every call up to the revocation
 * goes through check, which ends the process on a failed status, so later steps can rely on a
 * non-null body. The final read skips check, so its status is printed instead of stopping the run.
 */
public class NestExample {
    public static void main(String[] args) throws IOException {
        NestApi api = retrofit(args[0]).create(NestApi.class);
        NestOauthApi oauth = retrofit(args[1]).create(NestOauthApi.class);

        // Arguments 2 to 4 are the client id, the secret and the code, passed with the fixed grant
        // type in the order of the token endpoint's query.
        OauthTokenResponse token = check(oauth.getAccessToken(
                args[2], args[3], "authorization_code", args[4]).execute()).body();
        System.out.println("Token " + token.accessToken + ", valid " + token.expiresIn + " s");

        GetAllResponse all = check(api.getAll(token.accessToken).execute()).body();
        for (Structure structure : values(all.structures)) {
            System.out.println("Structure " + structure.name + ": " + structure.away);
        }
        Devices devices = all.devices;
        for (Thermostat t : values(devices.thermostats)) {
            // Any scale other than F, null included, shows the Celsius target, so a thermostat
            // that carries only a Fahrenheit target under another scale prints null.
            BigDecimal target = TemperatureScale.F.equals(t.temperatureScale)
                    ? t.targetTemperatureF : t.targetTemperatureC;
            print(t, t.hvacMode + ", " + t.hvacState + ", target " + target + " "
                    + t.temperatureScale);
        }
        for (SmokeCoAlarm a : values(devices.smokeCoAlarms)) {
            print(a, "smoke " + a.smokeAlarmState + ", CO " + a.coAlarmState
                    + ", battery " + a.batteryHealth + ", " + a.uiColorState);
        }
        for (NestCamera c : values(devices.cameras)) {
            print(c, (c.isStreaming ? "streaming" : "not streaming") + ", " + c.webUrl);
        }

        // The revocation answer is typed as String, so the scalars converter reads it and an empty
        // body still counts as a success.
        Response<String> revoked = check(oauth.deleteAccessToken(token.accessToken).execute());
        System.out.println("Revoked: " + revoked.code());
        Response<GetAllResponse> again = api.getAll(token.accessToken).execute();
        System.out.println("Read with the revoked token: " + again.code());
    }

    /**
     * Retrofit asks converters in the order they were added, so String bodies go to the scalars
     * converter and model types fall through to Gson.
     */
    static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Reading errorBody consumes it, and the exit means callers only ever get a successful
     * response back.
     */
    static <T> Response<T> check(Response<T> response) throws IOException {
        if (!response.isSuccessful()) {
            System.out.println("Failed: " + response.code() + " " + response.errorBody().string());
            System.exit(1);
        }
        return response;
    }

    /**
     * Keys absent from the JSON leave a map null, as the tests show, so null becomes an empty list
     * and the loop runs zero times.
     */
    static <T> Iterable<T> values(Map<String, T> map) {
        return map == null ? List.of() : map.values();
    }

    static void print(BaseDevice device, String state) {
        System.out.println("  " + device.nameLong + (device.isOnline ? " (online)" : " (offline)")
                + ": " + state);
    }
}
