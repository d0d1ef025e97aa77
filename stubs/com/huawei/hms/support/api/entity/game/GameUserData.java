/* Stand-in for the Huawei game service's player data: whether the player is authorised (1). */
package com.huawei.hms.support.api.entity.game;

public class GameUserData {
    private final Integer isAuth;

    public GameUserData(Integer isAuth) {
        this.isAuth = isAuth;
    }

    public Integer getIsAuth() {
        return isAuth;
    }
}
