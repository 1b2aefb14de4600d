// Stand-in for the game client's API: stores config values by group and key, and serves config interfaces from them.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigManager
{
	private final Map<String, String> values = new ConcurrentHashMap<>();

	public String getConfiguration(String group, String key)
	{
		return values.get(group + "." + key);
	}

	public void setConfiguration(String group, String key, Object value)
	{
		// Posts no ConfigChanged event, unlike RuneLite's ConfigManager.
		values.put(group + "." + key, String.valueOf(value));
	}

	// Each item answers from its stored value, else from the interface's default
	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		InvocationHandler handler = (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			String stored = item == null ? null : getConfiguration(group, item.keyName());
			if (stored == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
			return convert(method, stored);
		};
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convert(Method method, String stored)
	{
		Class<?> type = method.getReturnType();
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(stored);
		}
		if (type == int.class)
		{
			return Integer.parseInt(stored);
		}
		if (type.isEnum())
		{
			return Enum.valueOf((Class<? extends Enum>) type, stored);
		}
		// Other return types get the raw string, where RuneLite also parses doubles, colors,
		// keybinds and more.
		return stored;
	}
}
