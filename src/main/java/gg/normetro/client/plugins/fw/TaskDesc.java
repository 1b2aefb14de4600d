/*
 * Read at runtime by reflection: SquirePlugin checks register() and TaskManager shows name().
 * Every task class must carry it, since both read it without a null check.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a task for the overlay; register = true puts the task on the event bus while the plug-in runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	boolean register() default false;
}
