package masih.vahida.randomchat.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {
    @Before
    public void freshSession() {
        LoginSession.instance = null;
    }

    @Test
    public void nothingSavedGivesDefaults() {
        LoginSession session = LoginSession.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(0, session.getMemberCode());
        assertEquals(false, session.isLoggedIn());
        assertTrue(session.getMembers().isEmpty());
    }

    @Test
    public void favoritesSurviveANewInstanceWithDuplicatesCollapsed() {
        LoginSession.getInstance(RuntimeEnvironment.getApplication()).saveMembers(new ArrayList<>(Arrays.asList("a:\n\n:Ann", "b:\n\n:Bob", "a:\n\n:Ann")));
        LoginSession.instance = null;
        ArrayList<String> members = LoginSession.getInstance(RuntimeEnvironment.getApplication()).getMembers();
        assertEquals(2, members.size());
        assertTrue(members.containsAll(Arrays.asList("a:\n\n:Ann", "b:\n\n:Bob")));
    }
}
