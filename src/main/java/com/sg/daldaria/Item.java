/*
 * Keeps all power-up state in static arrays indexed by the item ids 0 to 6: counts owned (item),
 * unlock flags (itemLock) and flags for items chosen before a level (itemUse). During play,
 * delItemNum spends an owned item by changing the mode of the bubble about to be fired or by
 * turning on the aiming track. If the item is not owned and Game.gameStatus is 7, it sends a
 * message state instead. UseItem and cancelUseItem set and clear the pre-level choices, and
 * initRankForItem applies them, clears them, sets doubleScore and records which item was used in
 * Achieve.onlyUseItem.
 */
package com.sg.daldaria;

/**
 * 道具类
 */
public class Item {
        /**
         * One entry per item id; itemIsLock treats a value of 0 as locked.
         */
        public static short[] itemLock = new short[7];
        /**
         * UseItem sets an entry to 1 and cancelUseItem sets it back to 0; initRankForItem reads
         * and clears the entries for ids 0, 2, 3 and 4.
         */
        public static short[] itemUse = new short[7];

        /**
         * Only ids 0 to 6 fall inside the arrays; ITEM_金币 (-1), ITEM_水晶 (99) and ITEM_生命 (100)
         * would throw ArrayIndexOutOfBoundsException if passed to any method here, since none of
         * them checks bounds.
         */
        public static final int
                ITEM_添加泡泡 = 0,
                ITEM_炸弹泡泡 = 1,
                ITEM_双倍分数 = 2,
                ITEM_2个鼓 =3,
                ITEM_瞄准线 = 4,
                ITEM_火箭泡泡 = 5,
                ITEM_七彩球=6,
                ITEM_金币 = -1,
                ITEM_生命 = 100,
                ITEM_水晶 = 99;

        /**
         * Descriptions listed in the same order as item ids 0 to 6.
         */
        static String[] itemInfo = {
                "额外增加10枚泡泡！",
                "砰的炸掉2圈碍事的泡泡！",
                "获得的所有积分直接双倍哦！",
                "开局拥有两枚高积分紫色熊头！",
                "模拟泡泡反弹路线，瞄的更准！",
                "火箭泡泡会消除轨迹上所有的泡泡",
                "彩虹泡泡可以当任意颜色泡泡使用！"

        };


        /**
         * How many of each item the player owns, one entry per item id.
         */
        public static short[] item = new short[7];
        /**
         * Returns true as soon as any entry is 0; for example, all entries at 1 except index 3
         * gives true, and all entries nonzero gives false.
         */
        public static boolean itemIsLock() {
                boolean isLock = false;
                for (int id = 0; id < itemLock.length; id++) {
                        if (itemLock[id] == 0) {
                                isLock = true;
                        }
                }
                return isLock;

        }

        /**
         * Item ids; the last value, 0, is the id of ITEM_添加泡泡.
         */
        public static short[] startItem = new short[]{ITEM_瞄准线,ITEM_双倍分数, ITEM_2个鼓, 0};

        /**
         * No upper limit is checked; a short count past 32767 wraps around to a negative number.
         */
        public static void addItemNum(int id) {
                int type = id;
                item[type]++;
        }

        public static void UseItem(int id) {
                int type = id;
                itemUse[type] = 1;
        }

        public static void cancelUseItem(int id) {
                int type = id;
                itemUse[type] = 0;
        }

        /**
         * Does nothing unless at least one is owned; for the bomb, rocket and rainbow items, a
         * count is only spent when a bubble is ready to fire and is not already in that mode.
         */
        public static void delItemNum(int id) {
                int type = id;

                if (item[type] > 0) {
                        switch (type) {
                                case ITEM_添加泡泡:

                                        break;
                                case ITEM_炸弹泡泡:

                                        // fire_Sprite is -1 when no bubble is loaded, which shows
                                        // SPINFO_未准备好; a bubble already set to the bomb mode shows
                                        // SPINFO_已经使用了此功能, and nothing is spent in either case.
                                        if (Engine.fire_Sprite == -1 || Engine.sprite[Engine.fire_Sprite].modle == Sprite.modle_爆炸泡泡) {
                                                if (Engine.fire_Sprite == -1) {
                                                        Game.setSpInfo(Game.SPINFO_未准备好, 0);
                                                } else {
                                                        Game.setSpInfo(Game.SPINFO_已经使用了此功能, 0);
                                                }
                                        } else {
                                                // The count drops and Achieve.firstUseItem goes up
                                                // only on this success path.
                                                item[type]--;
                                                Achieve.firstUseItem++;
                                                if (Engine.fire_Sprite != -1) {
                                                        Engine.sprite[Engine.fire_Sprite].modle = Sprite.modle_爆炸泡泡;
                                                } else {
                                                        Engine.fire_Sprite = Engine.getDeadSpriteID();
                                                        Engine.createFireSprite(Engine.fire_Sprite);
                                                        Engine.sprite[Engine.fire_Sprite].modle = Sprite.modle_爆炸泡泡;
                                                }
                                                int x, y;
                                                // Places an EFFECT_BLOOD effect at the loaded
                                                // bubble's position, shifted by -1 on x and +2 on y.
                                                x = (int) Engine.sprite[Engine.fire_Sprite].x - 1;
                                                y = (int) Engine.sprite[Engine.fire_Sprite].y + 2;
                                                Effect.addEffect(x, y, Effect.EFFECT_BLOOD, 0, 2000);
                                        }

                                        break;
                                case ITEM_双倍分数:

                                        break;
                                case ITEM_瞄准线:
                                        // The aiming track can only be turned on while it is off;
                                        // a second use shows the already-used message and spends
                                        // nothing.
                                        if (!PPMatrixData.openMoveTrack) {
                                                item[type]--;
                                                Achieve.firstUseItem++;
                                                PPMatrixData.openMoveTrack = true;
                                                PPMatrixData.initMoveTrack();
                                        } else {
                                                Game.setSpInfo(Game.SPINFO_已经使用了此功能, 0);
                                        }
                                        break;
                                case ITEM_2个鼓:
                                        break;
                                case ITEM_火箭泡泡:
                                        // Follows the same rules as the bomb item, using the
                                        // rocket mode.
                                        if (Engine.fire_Sprite == -1 || Engine.sprite[Engine.fire_Sprite].modle == Sprite.modle_火箭泡泡) {
                                                if (Engine.fire_Sprite == -1) {
                                                        Game.setSpInfo(Game.SPINFO_未准备好, 0);
                                                } else {
                                                        Game.setSpInfo(Game.SPINFO_已经使用了此功能, 0);
                                                }
                                        } else {
                                                item[type]--;
                                                Achieve.firstUseItem++;
                                                if (Engine.fire_Sprite != -1) {
                                                        Engine.sprite[Engine.fire_Sprite].modle = Sprite.modle_火箭泡泡;
                                                } else {
                                                        Engine.fire_Sprite = Engine.getDeadSpriteID();
                                                        Engine.createFireSprite(Engine.fire_Sprite);
                                                        Engine.sprite[Engine.fire_Sprite].modle = Sprite.modle_火箭泡泡;
                                                }
                                                int x, y;
                                                x = (int) Engine.sprite[Engine.fire_Sprite].x - 1;
                                                y = (int) Engine.sprite[Engine.fire_Sprite].y + 2;
                                                Effect.addEffect(x, y, Effect.EFFECT_BLOOD, 0, 2000);
                                        }
                                        break;
                                case ITEM_七彩球:
                                        // Follows the same rules as the bomb item, using the
                                        // rainbow mode.
                                        if (Engine.fire_Sprite == -1 || Engine.sprite[Engine.fire_Sprite].modle == Sprite.modle_七彩泡泡) {
                                                if (Engine.fire_Sprite == -1) {
                                                        Game.setSpInfo(Game.SPINFO_未准备好, 0);
                                                } else {
                                                        Game.setSpInfo(Game.SPINFO_已经使用了此功能, 0);
                                                }
                                        } else {
                                                item[type]--;
                                                Achieve.firstUseItem++;
                                                if (Engine.fire_Sprite != -1) {
                                                        Engine.sprite[Engine.fire_Sprite].modle = Sprite.modle_七彩泡泡;
                                                } else {
                                                        Engine.fire_Sprite = Engine.getDeadSpriteID();
                                                        Engine.createFireSprite(Engine.fire_Sprite);
                                                        Engine.sprite[Engine.fire_Sprite].modle = Sprite.modle_七彩泡泡;
                                                }
                                                int x, y;
                                                x = (int) Engine.sprite[Engine.fire_Sprite].x - 1;
                                                y = (int) Engine.sprite[Engine.fire_Sprite].y + 2;
                                                Effect.addEffect(x, y, Effect.EFFECT_BLOOD, 0, 2000);
                                        }
                                        break;
                        }
                } else {
                        if(Game.gameStatus == 7) {
                                switch (type) {
                                        case ITEM_添加泡泡:
                                                break;
                                        case ITEM_炸弹泡泡:
                                                Game.msg.toSendState(7);
                                                break;
                                        case ITEM_双倍分数:
                                                break;
                                        case ITEM_瞄准线:
                                                Game.msg.toSendState(6);
                                                break;
                                        case ITEM_2个鼓:
                                                break;
                                        case ITEM_火箭泡泡:
                                                Game.msg.toSendState(8);
                                                break;
                                        case ITEM_七彩球:
                                                Game.msg.toSendState(5);
                                                break;
                                }
                        }
                }
        }
        /**
         * Holds eight entries, one more than the item arrays, so ids 0 to 6 only use the first
         * seven.
         */
        static int[] price =new int[]{1200, 2000, 2000, 2000, 2800, 2000, 2000,1200};

        /**
         * Each chosen item is applied once and its flag cleared, so a second call without new
         * UseItem calls applies nothing. Owned counts in item are not reduced here.
         */
        public static void initRankForItem() {
                if (itemUse[ITEM_添加泡泡] > 0) {
                        Engine.fireNum += 10;
                        itemUse[ITEM_添加泡泡] = 0;
                        // Achieve.onlyUseItem stores a code for the first item applied (10, 12, 13
                        // or 14) only when it was 0 before; any later item sets it to 99. Example:
                        // choosing ITEM_添加泡泡 and ITEM_双倍分数 from 0 gives 10, then 99.
                        if (Achieve.onlyUseItem == 0) {
                                Achieve.onlyUseItem = 10;
                        } else {
                                Achieve.onlyUseItem = 99;
                        }
                }

                // When not chosen, doubleScore is reset to 1, so a doubling from an earlier level
                // does not carry over.
                if (itemUse[ITEM_双倍分数] > 0) {
                        doubleScore = 2;
                        itemUse[ITEM_双倍分数] = 0;
                        if (Achieve.onlyUseItem == 0) {
                                Achieve.onlyUseItem = 12;
                        } else {
                                Achieve.onlyUseItem = 99;
                        }
                }else{
                        doubleScore = 1;
                }

                if (itemUse[ITEM_2个鼓] > 0) {
                        Engine.me.addMaoQiu2();
                        itemUse[ITEM_2个鼓] = 0;
                        if (Achieve.onlyUseItem == 0) {
                                Achieve.onlyUseItem = 13;
                        } else {
                                Achieve.onlyUseItem = 99;
                        }
                }


                // Turns on the same aiming track as delItemNum, but takes nothing from the owned
                // count.
                if (itemUse[ITEM_瞄准线] > 0) {
                        itemUse[ITEM_瞄准线] = 0;
                        PPMatrixData.openMoveTrack = true;
                        PPMatrixData.initMoveTrack();
                        if (Achieve.onlyUseItem == 0) {
                                Achieve.onlyUseItem = 14;
                        } else {
                                Achieve.onlyUseItem = 99;
                        }
                }
        }

        /**
         * Score multiplier, either 1 or 2, set each time initRankForItem runs.
         */
        public static int doubleScore = 1;
}
