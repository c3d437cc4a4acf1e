/*
 * Checks JsonUtilChain.json2Bean on three inputs. A nested server answer maps into beans and
 * lists. Empty or null text gives null. Truncated JSON raises fastjson's JSONException instead of
 * returning null.
 */
package com.obbero.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONException;
import com.obbero.mine.fragment.bean.PleaseCardBean;

import org.junit.Test;

public class JsonUtilChainTest {

    @Test
    public void readsAServerAnswerIntoNestedBeansAndLists() {
        String json = "{\"code\":\"000000\",\"message\":\"ok\",\"orderId\":3,\"data\":{\"url\":\"http://a/1.png\","
                + "\"listInviCards\":[{\"id\":7,\"name\":\"card\",\"xy\":\"1,2\"}]}}";
        // The text has no cardUrl key, so that field keeps its null default, and the unasserted xy
        // key does not disturb the mapping.
        PleaseCardBean bean = JsonUtilChain.json2Bean(json, PleaseCardBean.class);
        assertEquals("000000", bean.code);
        assertEquals(3, bean.orderId);
        assertEquals("http://a/1.png", bean.data.url);
        assertEquals(7, bean.data.listInviCards.get(0).id);
        assertEquals("card", bean.data.listInviCards.get(0).name);
        assertNull(bean.data.cardUrl);
    }

    @Test
    public void emptyTextGivesNull() {
        // Empty and null input both return null without parsing, unlike malformed text, so callers
        // need a null check as well as exception handling.
        assertNull(JsonUtilChain.json2Bean("", PleaseCardBean.class));
        assertNull(JsonUtilChain.json2Bean(null, PleaseCardBean.class));
    }

    @Test(expected = JSONException.class)
    public void malformedTextThrows() {
        JsonUtilChain.json2Bean("{\"code\":", PleaseCardBean.class);
    }
}
