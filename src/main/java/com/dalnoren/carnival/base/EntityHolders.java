/*
 * Event payloads for EventBus; each nested class extends EntityHolders and holds one value, or a
 * value with an index, count, type or flag, set once in its constructor. Because all of them share
 * the base type, a subscriber method that takes EntityHolders receives every one of them, as
 * BaseFragment.onEvent does, and has to tell them apart with instanceof. EmptyHolder and
 * NumberHolder carry no data, so the class alone is the message. Fields are final and the
 * constructors store what they are given unchecked and uncopied.
 */
package com.dalnoren.carnival.base;

import com.dalnoren.carnival.entity.AddressEntity;
import com.dalnoren.carnival.entity.CartEntity;
import com.dalnoren.carnival.entity.GoodsEntity;
import com.dalnoren.carnival.entity.MessageEntity;
import com.dalnoren.carnival.entity.MineOrderEntity;
import com.dalnoren.carnival.entity.OrderEntity;

import java.util.List;

/**
 * EventBus events. BaseActivity subscribes to this base type, so every holder reaches handleEvent.
 */
public class EntityHolders {

    public static class AddressHolder extends EntityHolders {
        private final AddressEntity address;
        private final int index;

        /**
         * Uses index 0, so a receiver cannot tell a holder made this way from one made explicitly
         * for index 0.
         */
        public AddressHolder(AddressEntity address) {
            this(address, 0);
        }

        public AddressHolder(AddressEntity address, int index) {
            this.address = address;
            this.index = index;
        }

        public AddressEntity getAddress() {
            return address;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Pairs an int with a boolean; the class gives neither a fixed meaning.
     */
    public static class BooleanIntHolder extends EntityHolders {
        private final int value;
        private final boolean flag;

        public BooleanIntHolder(int value, boolean flag) {
            this.value = value;
            this.flag = flag;
        }

        public int getValue() {
            return value;
        }

        public boolean isFlag() {
            return flag;
        }
    }

    public static class CartHolder extends EntityHolders {
        private final CartEntity cart;

        public CartHolder(CartEntity cart) {
            this.cart = cart;
        }

        public CartEntity getCart() {
            return cart;
        }
    }

    /**
     * The count is stored, but the class has no getter for it.
     */
    public static class CountHolder extends EntityHolders {
        private final int count;

        public CountHolder(int count) {
            this.count = count;
        }
    }

    /**
     * Carries no data; receiving it is the whole message.
     */
    public static class EmptyHolder extends EntityHolders {
    }

    /**
     * type is an int passed through unchanged; this class puts no range on it.
     */
    public static class GoodsHolder extends EntityHolders {
        private final GoodsEntity goods;
        private final int type;

        public GoodsHolder(GoodsEntity goods, int type) {
            this.goods = goods;
            this.type = type;
        }

        public GoodsEntity getGoods() {
            return goods;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Same shape as PositionHolder and ValueHolder; only the class tells a receiver which meaning
     * the int has.
     */
    public static class IndexHolder extends EntityHolders {
        private final int value;

        public IndexHolder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class MessageListHolder extends EntityHolders {
        /**
         * The list is stored as given, not copied, so changes the sender makes after posting show
         * up in the receiver.
         */
        private final List<MessageEntity> data;

        public MessageListHolder(List<MessageEntity> data) {
            this.data = data;
        }

        public List<MessageEntity> getData() {
            return data;
        }
    }

    public static class MineOrderHolder extends EntityHolders {
        private final MineOrderEntity order;

        public MineOrderHolder(MineOrderEntity order) {
            this.order = order;
        }

        public MineOrderEntity getOrder() {
            return order;
        }
    }

    /**
     * Carries no data; like EmptyHolder, only its class is the message.
     */
    public static class NumberHolder extends EntityHolders {
    }

    public static class OrderHolder extends EntityHolders {
        private final OrderEntity order;
        private final int index;

        /**
         * Uses index 0, as the one-argument AddressHolder constructor does.
         */
        public OrderHolder(OrderEntity order) {
            this(order, 0);
        }

        public OrderHolder(OrderEntity order, int index) {
            this.order = order;
            this.index = index;
        }

        public OrderEntity getOrder() {
            return order;
        }

        public int getIndex() {
            return index;
        }
    }

    public static class PositionHolder extends EntityHolders {
        private final int value;

        public PositionHolder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class StringHolder extends EntityHolders {
        private final String text;

        public StringHolder(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Pairs a name string with an int count, both returned unchanged.
     */
    public static class StringIntHolder extends EntityHolders {
        private final String name;
        private final int count;

        public StringIntHolder(String name, int count) {
            this.name = name;
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * index is not checked against the list's size; any int is accepted, including negative ones.
     */
    public static class StringListHolder extends EntityHolders {
        private final List<String> list;
        private final int index;

        public StringListHolder(List<String> list, int index) {
            this.list = list;
            this.index = index;
        }

        public List<String> getList() {
            return list;
        }

        public int getIndex() {
            return index;
        }
    }

    public static class ValueHolder extends EntityHolders {
        private final int value;

        public ValueHolder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
