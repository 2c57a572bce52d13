/*
 * Stand-in for xUtils 2's view injection, which no registry here serves: sets each field of the
 * handler's class that carries @ViewInject(id) to the view with that id.
 */
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {
	public static void inject(Object handler, View view) {
		for (Field field : handler.getClass().getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject != null) {
				field.setAccessible(true);
				try {
					field.set(handler, view.findViewById(inject.value()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
