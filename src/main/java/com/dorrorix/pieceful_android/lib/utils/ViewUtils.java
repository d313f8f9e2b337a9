/*
 * Injects views into fields by reflection. getComponentMap walks a view tree and maps each
 * descendant's resource entry name to that view. inject then copies each mapped view into the
 * target's own declared View-typed field with the same name. The Activity overload uses the root
 * of the layout set as content. A name that turns up again in a nested subtree stops the walk with
 * an exception, which inject rethrows as RuntimeException.
 */
package com.dorrorix.pieceful_android.lib.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ViewUtils {
	/**
	 * 通过传递的字段id注入一个Id
	 *
	 * @param activity
	 */
	public static void inject(final Activity activity) {
		// android.R.id.content is the frame holding the layout from setContentView, and its first
		// child is that layout's root.
		View atyView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		inject(activity, atyView);
	}

	/**
	 * 动态对目标对象注入id
	 *
	 * @param target  目标对象
	 * @param atyView 根View
	 * @param <T>
	 */
	public static <T> void inject(T target, View atyView) {
		try {
			Map<String, Object> componentMap = getComponentMap(atyView);
			// getDeclaredFields covers only fields declared on the target's own class, not
			// inherited ones; a field whose name matches no id keeps its value.
			Field[] fields = target.getClass().getDeclaredFields();
			for (Field f : fields) {
				if (View.class.isAssignableFrom(f.getType())) {
					f.setAccessible(true);
					String fName = f.getName();
					Object componentObj = componentMap.get(fName);
					if (componentObj != null) {
						f.set(target, componentObj);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			String msg = "注入Id异常";
			LogUtils.e(msg + ": " + msg);
			throw new RuntimeException(msg);
		}

	}

	/**
	 * 遍历父view层级返回找到的所有View
	 *
	 * @param parentView
	 * @return
	 */
	public static Map<String, Object> getComponentMap(View parentView) {
		Map<String, Object> parentComponentMap = new HashMap<String, Object>();
		// The root itself is never added, only its descendants, so a root that is a plain View
		// yields an empty map.
		if (!isSimpleView(parentView)) {
			ViewGroup parent = (ViewGroup) parentView;
			int childCount = parent.getChildCount();

			for (int i = 0; i < childCount; i++) {
				View child = parent.getChildAt(i);

				int id = child.getId();
				// View.NO_ID is -1, so views without an id are skipped.
				if (id > -1) {
					try {
						String idName = parentView.getContext().getResources().getResourceEntryName(id);
						parentComponentMap.put(idName, child);
					} catch (Resources.NotFoundException e) {
						// id has no resource entry name (e.g. generated at runtime); skip it
					}
				}

				if (!isSimpleView(child)) {
					Map<String, Object> childComponentMap = getComponentMap(child);
					if (!childComponentMap.isEmpty()) {
						Set<String> keySet = childComponentMap.keySet();
						Iterator<String> it = keySet.iterator();
						while (it.hasNext()) {
							String key = it.next();
							// A name coming up from a nested subtree must be new at this level;
							// e.g. two included layouts that each hold tv_title throw here.
							if (parentComponentMap.containsKey(key)) {
								throw new RuntimeException("发现重复的Id属性：" + key);
							} else {
								parentComponentMap.put(key, childComponentMap.get(key));
							}
						}
					}
				}
			}
		}
		return parentComponentMap;
	}

	/**
	 * 判断是否是简单的View类型
	 *
	 * @return
	 */
	public static boolean isSimpleView(View child) {
		// Any ViewGroup subclass counts as a container and is walked; every other View is a leaf.
		return !ViewGroup.class.isAssignableFrom(child.getClass());
	}

	public static <T extends View> T getId(View v, int id) {
		// The cast is unchecked, so a wrong T surfaces as ClassCastException where the caller
		// assigns the result.
		return (T) v.findViewById(id);
	}
}
