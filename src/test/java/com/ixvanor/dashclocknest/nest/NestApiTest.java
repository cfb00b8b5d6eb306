package com.ixvanor.dashclocknest.nest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvanor.dashclocknest.nest.api.NestApi;
import com.ixvanor.dashclocknest.nest.api.model.GetAllResponse;
import com.ixvanor.dashclocknest.nest.api.model.NestCamera;
import com.ixvanor.dashclocknest.nest.api.model.SmokeCoAlarm;
import com.ixvanor.dashclocknest.nest.api.model.Structure;
import com.ixvanor.dashclocknest.nest.api.model.Thermostat;
import com.ixvanor.dashclocknest.nest.oauth.NestOauthApi;
import com.ixvanor.dashclocknest.nest.oauth.model.OauthTokenResponse;

import java.math.BigDecimal;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NestApiTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private <T> T create(Class<T> api, String body) {
        return create(api, 200, body);
    }

    private <T> T create(Class<T> api, int status, String body) {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(body));
        return new Retrofit.Builder()
                .baseUrl(server.url("/some/path/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }

    @Test
    public void exchangesCodeForToken() throws Exception {
        OauthTokenResponse token = create(NestOauthApi.class,
                "{\"access_token\":\"c.tok\",\"expires_in\":315360000}")
                .getAccessToken("id", "secret", "authorization_code", "code1").execute().body();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/oauth2/access_token?client_id=id&client_secret=secret"
                + "&grant_type=authorization_code&code=code1", request.getPath());
        assertEquals("c.tok", token.accessToken);
        assertEquals(315360000L, token.expiresIn);
    }

    @Test
    public void readsWholeTree() throws Exception {
        GetAllResponse all = create(NestApi.class, "{\"devices\":{\"thermostats\":{"
                + "\"t1\":{\"name_long\":\"Hall Thermostat\",\"structure_id\":\"s1\","
                + "\"where_id\":\"w1\",\"is_online\":true,\"can_heat\":true,"
                + "\"last_connection\":\"2016-10-31T23:59:59.000Z\",\"temperature_scale\":\"C\","
                + "\"target_temperature_c\":21.5,\"target_temperature_f\":71,"
                + "\"hvac_mode\":\"heat\",\"hvac_state\":\"heating\"},"
                + "\"t2\":{\"name_long\":\"Loft Thermostat\",\"target_temperature_c\":18.0}},"
                + "\"smoke_co_alarms\":{\"a1\":{\"name_long\":\"Hall Protect\","
                + "\"co_alarm_state\":\"ok\",\"smoke_alarm_state\":\"warning\","
                + "\"battery_health\":\"replace\",\"ui_color_state\":\"yellow\"}},"
                + "\"cameras\":{\"c1\":{\"name_long\":\"Door Camera\",\"is_streaming\":true,"
                + "\"web_url\":\"https://cam/c1\"}}},"
                + "\"structures\":{\"s1\":{\"structure_id\":\"s1\",\"name\":\"Home\","
                + "\"away\":\"home\",\"thermostats\":[\"t1\",\"t2\"],"
                + "\"smoke_co_alarms\":[\"a1\"],\"cameras\":[\"c1\"],"
                + "\"wheres\":{\"w1\":{\"where_id\":\"w1\",\"name\":\"Hallway\"}}}},"
                + "\"metadata\":{\"access_token\":\"c.tok\",\"client_version\":2}}")
                .getAll("c.tok").execute().body();
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/?auth=c.tok", request.getPath());

        Thermostat hall = all.devices.thermostats.get("t1");
        assertEquals("Hall Thermostat", hall.nameLong);
        assertEquals("s1", hall.structureId);
        assertTrue(hall.isOnline && hall.canHeat && !hall.canCool);
        assertEquals(1477958399000L, hall.lastConnection.getTime());
        assertEquals(new BigDecimal("21.5"), hall.targetTemperatureC);
        assertEquals(new BigDecimal("71"), hall.targetTemperatureF);
        assertEquals("heat", hall.hvacMode);
        assertEquals("heating", hall.hvacState);
        assertEquals(new BigDecimal("18.0"), all.devices.thermostats.get("t2").targetTemperatureC);

        SmokeCoAlarm protect = all.devices.smokeCoAlarms.get("a1");
        assertEquals("Hall Protect", protect.nameLong);
        assertEquals("warning", protect.smokeAlarmState);
        assertEquals("replace", protect.batteryHealth);
        assertEquals("yellow", protect.uiColorState);
        NestCamera camera = all.devices.cameras.get("c1");
        assertTrue(camera.isStreaming);
        assertEquals("https://cam/c1", camera.webUrl);

        Structure home = all.structures.get("s1");
        assertEquals("Home", home.name);
        assertEquals("s1", home.structureId);
        assertEquals("home", home.away);
        assertEquals(Arrays.asList("t1", "t2"), home.thermostatIds);
        assertEquals(Arrays.asList("a1"), home.smokeCoAlarmIds);
        assertEquals(Arrays.asList("c1"), home.cameraIds);
        assertEquals("Hallway", home.wheres.get(hall.whereId).name);
        assertEquals("c.tok", all.metadata.accessToken);
        assertEquals(2, all.metadata.clientVersion);
    }

    @Test
    public void revokesTokenAsOnePathSegment() throws Exception {
        Response<String> response = create(NestOauthApi.class, "")
                .deleteAccessToken("c.a/b c").execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("DELETE", request.getMethod());
        assertEquals("/oauth2/access_tokens/c.a%2Fb%20c", request.getPath());
        assertTrue(response.isSuccessful());
        assertEquals("", response.body());
    }

    @Test
    public void absentKeysReadNullFalseOrZero() throws Exception {
        GetAllResponse all = create(NestApi.class,
                "{\"devices\":{\"thermostats\":{\"t1\":{}}},\"metadata\":{}}")
                .getAll("t").execute().body();
        assertNull(all.devices.cameras);
        assertNull(all.devices.smokeCoAlarms);
        assertNull(all.structures);
        assertEquals(0, all.metadata.clientVersion);
        Thermostat thermostat = all.devices.thermostats.get("t1");
        assertFalse(thermostat.isOnline || thermostat.canHeat);
        assertNull(thermostat.nameLong);
        assertNull(thermostat.lastConnection);
        assertNull(thermostat.targetTemperatureC);

        OauthTokenResponse token = create(NestOauthApi.class, "{\"access_token\":\"c.tok\"}")
                .getAccessToken("id", "secret", "authorization_code", "code1").execute().body();
        assertEquals(0L, token.expiresIn);
    }

    @Test
    public void errorStatusGivesNoBody() throws Exception {
        Response<OauthTokenResponse> exchange =
                create(NestOauthApi.class, 400, "{\"error\":\"bad code\"}")
                .getAccessToken("id", "secret", "authorization_code", "used").execute();
        assertFalse(exchange.isSuccessful());
        assertEquals(400, exchange.code());
        assertNull(exchange.body());
        Response<GetAllResponse> read = create(NestApi.class, 401, "{\"error\":\"unauthorized\"}")
                .getAll("revoked").execute();
        assertEquals(401, read.code());
        assertNull(read.body());
    }
}
