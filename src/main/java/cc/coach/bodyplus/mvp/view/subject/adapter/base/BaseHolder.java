/*
 * Base list holder: the constructor builds the root view through initView and tags that view with
 * the holder; setData stores the item and calls refreshView only when it is non-null.
 */
package cc.coach.bodyplus.mvp.view.subject.adapter.base;

import android.view.View;

public abstract class BaseHolder<T> {
	
	public View convertView;
	public T mData;
	
	public BaseHolder() {
		/* 1.初始化根布局 */
		convertView = initView();
		/* 2.在view对象上面设置holder对象,getTag */
		convertView.setTag(this);
	}
	
	/**
	 * 初始化申明所有的控件
	 */
	public abstract View initView();
	
	/**
	 * 子类去实现这个方法，当设置数据的时候执行
	 */
	public abstract void refreshView();
	
	public void setData(T data) {
		/* 3.给ListView的holder 设置数据 */
		mData = data;
		if (null != mData) {
			refreshView();
		}
	}
}
