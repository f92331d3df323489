// Stand-in for BaseRecyclerViewAdapterHelper 2.x (JitPack only, not on the registries here).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
