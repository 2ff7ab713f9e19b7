package com.ixmebex.framework.vo.core;

/**
 * 使用一个 boolean 标志 selected 来标识对象是否被选中。
 */
public interface SelectionFlag {
    /**
     * Reports whether this object is currently selected; implementations store the flag
     * themselves.
     */
    public boolean isSelected();
    public void setSelected(boolean selected); 
}
