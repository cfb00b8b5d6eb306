/*
 * Checks the two Retrofit interfaces against a MockWebServer. Each test queues one canned answer
 * through create and makes one call. It then inspects both the request the server recorded and how
 * Gson mapped the answer onto the model fields. Together the tests pin the wire format: the query
 * names of the token exchange, the auth query on the tree read, the encoding of the token in the
 * revoke path, JSON keys mapped to differently named fields, defaults for absent keys, and a null
 * body on error statuses.
 */
package com.ixvanor.dashclocknest.nest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvanor.dashclocknest.nest.api.NestApi;
import com.ixvanor.dashclocknest.nest.api.model.GetAllResponse;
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
    /**
     * JUnit 4 builds a new instance for each test method, so every test gets its own server, and
     * tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Queues one answer, its JSON written with ' for ", and creates the api as a caller does. */
    private <T> T create(Class<T> api, int status, String json) {
        // Every ' becomes ", so the test JSON cannot hold a literal apostrophe. The base path
        // /some/path/ never shows in the recorded paths below, which shows the interface paths are
        // resolved from the root.
        server.enqueue(new MockResponse().setResponseCode(status).setBody(json.replace('\'', '"')));
        return new Retrofit.Builder()
                .baseUrl(server.url("/some/path/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }

    @Test
    public void exchangesCodeForToken() throws Exception {
        OauthTokenResponse token = create(NestOauthApi.class, 200,
                "{'access_token':'c.tok','expires_in':315360000}")
                .getAccessToken("id", "secret", "authorization_code", "code1").execute().body();
        // execute has already completed the call, so takeRequest returns the recorded request
        // without waiting.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // All four arguments travel in the query, in declaration order, even though the method is
        // POST.
        assertEquals("/oauth2/access_token?client_id=id&client_secret=secret"
                + "&grant_type=authorization_code&code=code1", request.getPath());
        assertEquals("c.tok", token.accessToken);
        // 315360000 is ten years of 365 days in seconds, the same figure the stub server computes,
        // and it must fit the long field without loss.
        assertEquals(315360000L, token.expiresIn);
    }

    @Test
    public void readsWholeTree() throws Exception {
        GetAllResponse all = create(NestApi.class, 200, "{'devices':{'thermostats':{"
                + "'t1':{'name_long':'Hall','structure_id':'s1','where_id':'w1','is_online':true,"
                + "'last_connection':'2016-10-31T23:59:59.000Z','temperature_scale':'C',"
                + "'target_temperature_c':21.5,'hvac_mode':'heat','hvac_state':'heating'},"
                + "'t2':{'name_long':'Loft','target_temperature_f':64.0}},"
                + "'smoke_co_alarms':{'a1':{'smoke_alarm_state':'warning','co_alarm_state':'ok',"
                + "'battery_health':'replace','ui_color_state':'yellow'}},"
                + "'cameras':{'c1':{'is_streaming':true,'web_url':'https://cam/c1'}}},"
                + "'structures':{'s1':{'structure_id':'s1','name':'Home','away':'auto-away',"
                + "'thermostats':['t1','t2'],'smoke_co_alarms':['a1'],'cameras':['c1'],"
                + "'wheres':{'w1':{'where_id':'w1','name':'Hallway'}}}},"
                + "'metadata':{'access_token':'c.tok','client_version':2}}")
                .getAll("c.tok").execute().body();
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/?auth=c.tok", request.getPath());

        Thermostat hall = all.devices.thermostats.get("t1");
        assertEquals("Hall", hall.nameLong);
        assertTrue(hall.isOnline);
        // The expected millis are the timestamp read as UTC, so the trailing Z must not be taken
        // as local time.
        assertEquals(1477958399000L, hall.lastConnection.getTime());
        // BigDecimal.equals also compares scale, so 21.5 and 64.0 must keep their one decimal
        // place. For example, new BigDecimal("64") would not equal the parsed 64.0.
        assertEquals(new BigDecimal("21.5"), hall.targetTemperatureC);
        assertEquals("heat heating", hall.hvacMode + " " + hall.hvacState);
        // t2 carries only the Fahrenheit key, which shows that each thermostat in the map is
        // parsed on its own.
        assertEquals(new BigDecimal("64.0"), all.devices.thermostats.get("t2").targetTemperatureF);
        SmokeCoAlarm alarm = all.devices.smokeCoAlarms.get("a1");
        assertEquals("warning ok replace yellow", alarm.smokeAlarmState + " " + alarm.coAlarmState
                + " " + alarm.batteryHealth + " " + alarm.uiColorState);
        assertTrue(all.devices.cameras.get("c1").isStreaming);
        assertEquals("https://cam/c1", all.devices.cameras.get("c1").webUrl);

        Structure home = all.structures.get("s1");
        assertEquals("s1", home.structureId);
        assertEquals("Home auto-away", home.name + " " + home.away);
        // The structure's JSON arrays thermostats, smoke_co_alarms and cameras land in fields
        // whose names differ from those keys.
        assertEquals(Arrays.asList("t1", "t2"), home.thermostatIds);
        assertEquals(Arrays.asList("a1"), home.smokeCoAlarmIds);
        assertEquals(Arrays.asList("c1"), home.cameraIds);
        // A thermostat's whereId is looked up in its structure's wheres map, linking the devices
        // tree to the structures tree.
        assertEquals("Hallway", home.wheres.get(hall.whereId).name);
        assertEquals("c.tok", all.metadata.accessToken);
        assertEquals(2, all.metadata.clientVersion);
    }

    @Test
    public void revokesTokenAsOnePathSegment() throws Exception {
        // An empty body is enough here because the String return type goes through the scalars
        // converter.
        Response<String> response = create(NestOauthApi.class, 200, "")
                .deleteAccessToken("c.a/b c").execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("DELETE", request.getMethod());
        // The slash and the space are percent-encoded as %2F and %20, so the token stays one path
        // segment instead of adding a level to the path.
        assertEquals("/oauth2/access_tokens/c.a%2Fb%20c", request.getPath());
        assertTrue(response.isSuccessful());
    }

    @Test
    public void absentKeysReadNullFalseOrZero() throws Exception {
        // Only an empty thermostat object and an empty metadata object are present, so every other
        // field falls back to the Java default.
        GetAllResponse all = create(NestApi.class, 200,
                "{'devices':{'thermostats':{'t1':{}}},'metadata':{}}").getAll("t").execute().body();
        // Absent maps stay null rather than empty, which is why the example wraps them in values.
        assertNull(all.devices.cameras);
        assertNull(all.devices.smokeCoAlarms);
        assertNull(all.structures);
        // A missing client_version reads 0 and a missing is_online reads false, so these cannot be
        // told apart from values that were really sent.
        assertEquals(0, all.metadata.clientVersion);
        Thermostat thermostat = all.devices.thermostats.get("t1");
        assertFalse(thermostat.isOnline);
        assertNull(thermostat.lastConnection);
        assertNull(thermostat.targetTemperatureC);
    }

    @Test
    public void errorStatusGivesNoBody() throws Exception {
        // An error status is not converted, so body() is null and the JSON error text is only
        // reachable through errorBody.
        Response<OauthTokenResponse> exchange = create(NestOauthApi.class, 400, "{'error':'code'}")
                .getAccessToken("id", "secret", "authorization_code", "used").execute();
        assertEquals(400, exchange.code());
        assertNull(exchange.body());
        Response<GetAllResponse> read = create(NestApi.class, 401, "{'error':'token'}")
                .getAll("revoked").execute();
        assertFalse(read.isSuccessful());
        assertEquals(401, read.code());
        assertNull(read.body());
    }
}
