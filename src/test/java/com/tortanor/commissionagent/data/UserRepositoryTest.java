package com.tortanor.commissionagent.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.tortanor.commissionagent.model.entity.Region;
import com.tortanor.commissionagent.model.entity.User;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRepositoryTest {

    private static User user(String id, String token, String balance, String regionCode) {
        User user = new User();
        user.id = id;
        user.token = token;
        user.balance = balance;
        if (regionCode != null) {
            user.region = new Region();
            user.region.realmSet$code(regionCode);
        }
        return user;
    }

    /** Realm.init reads the file again, as a new process does when the application starts. */
    private static User restartAndRead() {
        Realm.init(RuntimeEnvironment.getApplication());
        return new UserRepository().getUser();
    }

    @Test
    public void keepsTheLoggedInUserAcrossRestartsUntilDeleted() {
        Realm.init(RuntimeEnvironment.getApplication());
        new UserRepository().saveUser(user("7", "t1", "1.00", "850100"), false);
        User read = restartAndRead();
        assertEquals("t1", read.realmGet$token());
        assertEquals("850100", read.realmGet$region().realmGet$code());

        // a refresh from the server keeps the local token and id; a null region keeps the stored one
        new UserRepository().saveUser(user("99", "server", "12.50", null), false);
        read = restartAndRead();
        assertEquals("t1", read.realmGet$token());
        assertEquals("7", read.realmGet$id());
        assertEquals("12.50", read.realmGet$balance());
        assertEquals("850100", read.realmGet$region().realmGet$code());

        // a new login replaces the token and the region, and the user stays the only one
        new UserRepository().saveUser(user("99", "t2", "3.00", "851000"), true);
        read = restartAndRead();
        assertEquals("t2", read.realmGet$token());
        assertEquals("851000", read.realmGet$region().realmGet$code());
        assertEquals(1, new UserRepository().findAll2(User.class).size());

        // logout
        new UserRepository().deleteAll(User.class);
        read = restartAndRead();
        assertEquals("", read.realmGet$token());
        assertNull(read.realmGet$region());
    }
}
