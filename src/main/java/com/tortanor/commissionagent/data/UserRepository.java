/*
 * Holds one User row. getUser returns a detached copy of the first row, or a new unsaved User when
 * the table is empty. saveUser merges into the stored row inside a transaction, or inserts newUser
 * when there is no row.
 */
package com.tortanor.commissionagent.data;

import com.tortanor.commissionagent.model.entity.User;

import io.realm.Realm;

public class UserRepository extends BaseRealmRepository<User> {
    public User getUser() {
        if (super.findAll2(User.class).size() > 0) {
            User user=super.findAll2(User.class).get(0) ;

            return user;
        }
        return new User();

    }

    public void saveUser(final User newUser, final boolean updateToken) {
        if (super.findAll2(User.class).size() > 0) {
            super.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    User oldUser = UserRepository.this.realm.where(User.class).findFirst();
                    // The token changes only when updateToken is true; other fields go through
                    // User.updateLocalUser within this same transaction.
                    if (updateToken) {
                        oldUser.realmSet$token(newUser.realmGet$token());
                    }
                    User.updateLocalUser(oldUser, newUser, realm);
                }
            });

        } else {
            super.addObject(newUser);
        }
    }
}
