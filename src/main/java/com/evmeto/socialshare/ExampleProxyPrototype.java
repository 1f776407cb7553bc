package com.evmeto.socialshare;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/**
 * Rhino prototype binding for ExampleProxy, built on the view proxy prototype so JS instances also
 * get the view methods.
 */
public class ExampleProxyPrototype extends TiViewProxyPrototype
{

	private static final String CLASS_TAG = "ExampleProxy";
	private static final String TAG = "ExampleProxyPrototype";

	/**
	 * Holds the first exact-type instance only; subclasses never replace it, and dispose() clears
	 * it to null.
	 */
	private static ExampleProxyPrototype exampleProxyPrototype;

	public static ExampleProxyPrototype getProxyPrototype()
	{
		return exampleProxyPrototype;
	}

	public static void dispose()
	{
		Log.d(TAG, "dispose()", Log.DEBUG_MODE);
		exampleProxyPrototype = null;
	}

	public ExampleProxyPrototype()
	{
		// JS version should be based on our default view proxy so as to
		// inherit the view methods
		super();

		// The class check keeps a subclass constructor from claiming the singleton slot or
		// registering its own class here.
		if (exampleProxyPrototype == null && getClass().equals(ExampleProxyPrototype.class))
		{
			// singleton prototype of this exact type
			exampleProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	@Override
	public Scriptable getPrototype()
	{
		// if this is our singleton prototype, then we want to return
		// our root parent view proxy prototype as our prototype
		if (this == exampleProxyPrototype)
		{
			return TiViewProxyPrototype.getProxyPrototype();
		}
		// Non-singleton instances chain to the singleton, which may be null after dispose().
		return exampleProxyPrototype;
	}

	protected Class<? extends Proxy> getParent()
	{
		return TiViewProxyPrototype.class;
	}

	// called when a JS instance creation triggers an instantiation of Java
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		// return an instance of our proxy and pass the class with the
		// appropriate creation properties to make sure
		// the java instance is wired correctly to the JS instance and
		// called with the right creation properties/arguments
		return KrollProxy.createProxy(ExampleProxy.class, getRhinoObject(), args, creationUrl);
	}

	public void setMessage(Context ctx, Scriptable me, Object[] args)
	{
		Log.d(TAG, "setMessage()", Log.DEBUG_MODE);

		try
		{
			// The cast assumes the receiver is a Proxy wrapping an ExampleProxy; any other
			// receiver throws, and that is rethrown as a script error.
			ExampleProxy proxy = (ExampleProxy) ((Proxy) me).getProxy();
			if (args.length < 1)
			{
				throw new IllegalArgumentException("setMessage: Invalid number of arguments. Expected 1 but got " + args.length);
			}

			// ISTART is 0, so this reads args[0]; the length check above guarantees it exists.
			String message = TypeConverter.jsObjectToJavaString(args[0 - ISTART], me);

			proxy.setMessage(message);

		}
		catch (Throwable t)
		{
			// Every Java failure, including the argument count check, surfaces in JS as a script
			// runtime exception.
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getMessage(Context ctx, Scriptable me, Object[] args)
	{
		Log.d(TAG, "getMessage()", Log.DEBUG_MODE);

		Object result = null;

		try
		{
			ExampleProxy proxy = (ExampleProxy) ((Proxy) me).getProxy();
			result = proxy.getMessage();

		}
		catch (Throwable t)
		{
			Context.throwAsScriptRuntimeEx(t);
			// Only reached if the call above returns instead of throwing; the result then becomes
			// JS undefined.
			result = Context.getUndefinedValue();
		}

		return result;
	}

	public void printMessage(Context ctx, Scriptable me, Object[] args)
	{
		Log.d(TAG, "printMessage()", Log.DEBUG_MODE);

		try
		{
			ExampleProxy proxy = (ExampleProxy) ((Proxy) me).getProxy();
			if (args.length < 1)
			{
				throw new IllegalArgumentException("printMessage: Invalid number of arguments. Expected 1 but got " + args.length);
			}

			String message = TypeConverter.jsObjectToJavaString(args[0 - ISTART], me);

			proxy.printMessage(message);

		}
		catch (Throwable t)
		{
			Context.throwAsScriptRuntimeEx(t);
		}

	}

// property accessors

	public String getter_message()
	{
		Log.d(TAG, "get message", Log.DEBUG_MODE);
		ExampleProxy proxy = (ExampleProxy) getProxy();
		// plug in call to native proxy
		return proxy.getMessage();
	}

	public void setter_message(Object arg)
	{
		Log.d(TAG, "set message", Log.DEBUG_MODE);
		ExampleProxy proxy = (ExampleProxy) getProxy();
		// convert rhino value to java using standard TypeConverter.
		String value = TypeConverter.jsObjectToJavaString(arg, this);
		// pass value into java to set
		proxy.setMessage(value);
	}

	/**
	 * Offset applied to argument indexes; zero means JS arguments map one to one onto args.
	 */
	private static final int ISTART = 0;

	private static final int Id_constructor = 1;
	private static final int Id_setMessage = 2;
	private static final int Id_getMessage = 3;
	private static final int Id_printMessage = 4;

	/**
	 * Must equal the highest Id_ method constant, or the ids above it are never initialised.
	 */
	public static final int MAX_PROTOTYPE_ID = 4;

	/**
	 * Instance ids are numbered apart from the prototype method ids, so value 1 here does not
	 * clash with Id_constructor.
	 */
	private static final int Id_message = 1;

	public static final int MAX_INSTANCE_ID = 1;

	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}

	// dispatch for method name to id
	protected int findPrototypeId(String s)
	{
		// switch on length then string
		int id = 0;
		String X = null;
		int c;

		int s_length = s.length();
		// Length picks the candidate; the first char, 'g' or 's', tells the two 10-letter names
		// apart.
		if (s_length == 10)
		{
			c = s.charAt(0);
			if (c == 'g')
			{
				X = "getMessage";
				id = Id_getMessage;
			}
			else if (c == 's')
			{
				X = "setMessage";
				id = Id_setMessage;
			}
		}
		else if (s_length == 11)
		{
			X = "constructor";
			id = Id_constructor;
		}
		else if (s_length == 12)
		{
			X = "printMessage";
			id = Id_printMessage;
		}
		// The full compare rejects other names of the same length, e.g. "putMessage" selects
		// "setMessage" and then falls back to 0.
		if (X != null && X != s && !X.equals(s))
		{
			id = 0;
		}

		return id;
	}

	// init method meta data when prototype is created
	// associate method with an id
	protected void initPrototypeId(int id)
	{
		String name;
		int arity;
		switch (id)
		{
		case Id_constructor:
			// Arity is the declared parameter count Rhino reports as the function's length, not a
			// limit on the call.
			arity = 0;
			name = "constructor";
			break;
		case Id_setMessage:
			arity = 1;
			name = "setMessage";
			break;
		case Id_getMessage:
			arity = 0;
			name = "getMessage";
			break;
		case Id_printMessage:
			arity = 1;
			name = "printMessage";
			break;
		default:
			// Unknown ids go to the view prototype so the inherited view methods still get
			// defined.
			super.initPrototypeId(id);
			return;
		}
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}

	// dispatch for method impl
	public Object execIdCall(IdFunctionObject f, Context ctx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object result = null;
		// Functions tagged by the parent class are handed on unchanged.
		if (!f.hasTag(CLASS_TAG))
		{
			return super.execIdCall(f, ctx, scope, thisObj, args);
		}

		// Walks up the prototype chain until an instance of this class is found; thisObj may end
		// as null.
		while (thisObj != null && !(thisObj instanceof ExampleProxyPrototype))
		{
			thisObj = thisObj.getPrototype();
		}

		int id = f.methodId();
		switch (id)
		{
		case Id_setMessage: {
			setMessage(ctx, thisObj, args);
			result = Context.getUndefinedValue();
			break;
		}

		case Id_getMessage: {
			result = getMessage(ctx, thisObj, args);
			break;
		}

		case Id_printMessage: {
			printMessage(ctx, thisObj, args);
			result = Context.getUndefinedValue();
			break;
		}

		case Id_constructor: {
			result = jsConstructor(scope, args);
			break;
		}

		default:
			// Only ids 1 to 4 are valid here; anything else is an id mismatch and fails loudly.
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return result;

	}

	protected int getMaxInstanceId()
	{
		return MAX_INSTANCE_ID;
	}

	// dispatch for instance property to id, used by rhino during lookup/dispatch
	// when using defineProperty
	// returns instance data
	protected int findInstanceIdInfo(String s)
	{
		int id;
		String X = null;
		int s_length = s.length();
		if (s_length == 7)
		{
			X = "message";
			id = Id_message;
		}
		else
		{
			id = 0;
		}
		// An identity test first avoids the string compare when Rhino passes the same interned
		// string.
		if (X != null && X != s && !X.equals(s))
		{
			id = 0;
		}

		if (id == 0)
			return 0;

		// all attrs are read/write
		return instanceIdInfo(PERMANENT, id);
	}

	// read name from id
	protected String getInstanceIdName(int id)
	{
		switch (id)
		{
		case Id_message:
			return "message";
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	// get value from id and instance, instance is proxy.
	// purpose of this would be for dispatching once the id was determined this
	// enables scriptables
	// dispatching on same switch vs incurring method invocation penalty
	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		ExampleProxyPrototype proto = this;
		// If no instance of this class is in the chain, the value is read through this prototype's
		// own proxy.
		while (start != null && !(start instanceof ExampleProxyPrototype))
		{
			start = start.getPrototype();
		}

		if (start instanceof ExampleProxyPrototype)
		{
			proto = (ExampleProxyPrototype) start;
		}

		switch (id)
		{
		case Id_message:
			return proto.getter_message();
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	// set value on id for instance
	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		// Same lookup as for reads, so getter and setter resolve the same proxy.
		ExampleProxyPrototype proto = this;
		while (start != null && !(start instanceof ExampleProxyPrototype))
		{
			start = start.getPrototype();
		}

		if (start instanceof ExampleProxyPrototype)
		{
			proto = (ExampleProxyPrototype) start;
		}

		switch (id)
		{
		case Id_message:
			proto.setter_message(value);
			return;
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	public String getClassName()
	{
		return CLASS_TAG;
	}

}
