/*
 * Binds the AndroidModule proxy into the Rhino JavaScript runtime as its prototype object. The
 * first instance of exactly this class becomes a static shared prototype that other instances
 * chain to, and dispose clears it. Rhino resolves names to numeric ids through findPrototypeId and
 * findInstanceIdInfo and sets up methods with initPrototypeId. Calls are routed through execIdCall
 * to share, example or ExampleProxy creation, and property reads and writes go through
 * getInstanceIdValue and setInstanceIdValue. Each wrapper unwraps the script object's Java proxy,
 * converts its arguments with TypeConverter and rethrows Java failures as script runtime
 * exceptions.
 */
package com.evmeto.socialshare;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class AndroidModulePrototype extends KrollModulePrototype
{
    private static final String TAG = "AndroidModulePrototype";
    private static final String CLASS_TAG = "AndroidModule";

    /**
     * Shared prototype, set by the first constructed instance whose class is exactly
     * AndroidModulePrototype and cleared by dispose.
     */
    private static AndroidModulePrototype androidModulePrototype;

    /**
     * Highest ids handed out: two instance properties and four prototype methods, matching the id
     * constants below.
     */
    public static final int MAX_INSTANCE_ID = 2;
    public static final int MAX_PROTOTYPE_ID = 4;

    /**
     * Cached binding for the Example property, loaded on the first read and replaced when a Proxy
     * is assigned.
     */
    private Object API_Example = null;


    public AndroidModulePrototype()
    {
        super();
        // The exact-class check keeps subclasses from claiming the shared slot, and the null check
        // keeps the first instance when more are built.
        if (androidModulePrototype == null && getClass().equals(AndroidModulePrototype.class)) {
            androidModulePrototype = this;
            KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
        }
        this.isModule = true;
    }

    public static AndroidModulePrototype getProxyPrototype()
    {
        return androidModulePrototype;
    }

    public static void dispose()
    {
        Log.d(TAG, "dispose()", Log.DEBUG_MODE);
        androidModulePrototype = null;
    }

    @Override
    public Scriptable getPrototype()
    {
        // The shared prototype chains to the KrollModule prototype and every other instance chains
        // to the shared one, giving instance, then shared, then KrollModule.
        if (this == androidModulePrototype) {
           return KrollModulePrototype.getProxyPrototype();
        } else {
            return androidModulePrototype;
        }
    }

    protected Class<? extends Proxy> getParent()
    {
        return KrollModulePrototype.class;
    }

    protected KrollProxySupport createProxy(String creationUrl, final Object[] args)
    {
    
        return KrollProxy.createProxy(AndroidModule.class, getRhinoObject(), args, creationUrl);
    }
    
    public void share(Context cx, Scriptable jsThis, Object[] args)
    {
        Log.d(TAG, "share()", Log.DEBUG_MODE);
        try {
            AndroidModule proxy = (AndroidModule)((Proxy)jsThis).getProxy();
            java.util.HashMap args0 = null;
            // Only the first script argument is converted, to a HashMap; with no arguments the
            // module receives null and uses its defaults.
            if (args.length > 0) {
                args0 = (java.util.HashMap)TypeConverter.jsObjectToJavaObject(args[0], jsThis);
            }
            proxy.share(args0);
        } catch (Throwable t){
            // Any Java failure, including a cast error from an argument that is not an object,
            // reaches the script as a runtime exception.
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    public Object example(Context cx, Scriptable jsThis, Object[] args)
    {
        Log.d(TAG, "example()", Log.DEBUG_MODE);
        // Undefined is kept only if the call throws, and in that case throwAsScriptRuntimeEx
        // rethrows instead of returning.
        Object rhinoResult = Undefined.instance;
        try {
            AndroidModule proxy = (AndroidModule)((Proxy)jsThis).getProxy();
            rhinoResult = proxy.example();
        } catch (Throwable t){
            Context.throwAsScriptRuntimeEx(t);
        }
        return rhinoResult;
    }

    public String getter_exampleProp ()
    {
        Log.d(TAG, "get exampleProp", Log.DEBUG_MODE);
        AndroidModule proxy = (AndroidModule)this.getProxy();
        return proxy.getExampleProp();
    }

    public void setter_exampleProp (Object value)
    {
        Log.d(TAG, "set exampleProp", Log.DEBUG_MODE);
        AndroidModule proxy = (AndroidModule)this.getProxy();
        // The script value is converted to a Java string before it reaches the module.
        proxy.setExampleProp(TypeConverter.jsObjectToJavaString(value, this));
    }    


    //
    // PROTOTYPE METHOD AND PROPERTY IDS
    //

    private static final int
        Id_constructor     = 1,
        Id_share        = 2,
        Id_example        = 3,
        Id_createExample   = 4;

    protected int getMaxPrototypeId()
    {
        return MAX_PROTOTYPE_ID;
    }

    protected int findPrototypeId(String s)
    {
        int id;
        L0: { id = 0; String X = null;
            // Names are first grouped by length and then confirmed by identity or equality; for
            // example "shard" has length 5, picks share, fails equals and so returns 0, meaning
            // not found.
            int s_length = s.length();
            switch (s_length) {
            case 5: X="share";id=Id_share; break;
            case 7: X="example";id=Id_example; break;
            case 11: X="constructor";id=Id_constructor; break;
            case 13: X="createExample";id=Id_createExample; break;
            }
            if (X!=null && X!=s && !X.equals(s)) id = 0;
        }
        return id; 
    }

    protected void initPrototypeId(int id)
    {
        int arity;
        String s;
        switch (id) {
            // The arity is the declared parameter count Rhino reports for each method: share and
            // createExample take one, the others none.
            case Id_constructor: arity=0; s="constructor"; break;
            case Id_share: arity=1; s="share"; break;
            case Id_example: arity=0; s="example"; break;
            case Id_createExample: arity=1; s="createExample"; break;
            // Ids not defined here are passed to the parent prototype.
            default: super.initPrototypeId(id); return;
        }
        initPrototypeMethod(CLASS_TAG, id, s, arity);
    }

    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Functions tagged by another class belong to a parent prototype and are handled there.
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        for(;;) {
            // Walks up from the receiver to the first AndroidModulePrototype so that methods also
            // work on objects that inherit from it; if none is found the walk stops at null.
            if (thisObj == null || thisObj instanceof AndroidModulePrototype) break;
            thisObj = thisObj.getPrototype();
        }

        Object rhinoResult = null;
        int id = f.methodId();
        switch (id) {
            case Id_constructor: rhinoResult = jsConstructor(scope, args); break;
            case Id_share: {
                this.share(cx, thisObj, args);
                rhinoResult = Undefined.instance;

            } break;
            case Id_example: {
                rhinoResult = this.example(cx, thisObj, args);
            } break;
            case Id_createExample: {
                // Builds a new ExampleProxy script object from the call arguments.
                rhinoResult = ProxyFactory.createRhinoProxy(cx, scope, "com.evmeto.socialshare.ExampleProxy", args);

            } break;
            default: throw new IllegalArgumentException(String.valueOf(id));
        }
        return rhinoResult;
    }

    //
    // INSTANCE PROPERTY IDS 
    //

    private static final int
    Id_exampleProp        = 1,     
    Id_Example = 2;


    protected int getMaxInstanceId()
    {
        return MAX_INSTANCE_ID;
    }

    protected int findInstanceIdInfo(String s)
    {
        int id;
        L0: { id = 0; String X = null;
            int s_length = s.length();
            // Example and exampleProp differ in length, 7 and 11, so length alone picks the
            // candidate before the equality check.
            if (s_length==7) { X="Example";id=Id_Example; }
            else if (s_length==11) { X="exampleProp";id=Id_exampleProp; }
            if (X!=null && X!=s && !X.equals(s)) id = 0;
        }

        // Found ids are packed with the PERMANENT attribute, so scripts cannot delete these
        // properties.
        if (id != 0) id = instanceIdInfo(ScriptableObject.PERMANENT, id);

        return id;
    }

    protected String getInstanceIdName(int id)
    {
        String s;
        switch (id) {
            case Id_exampleProp: s="exampleProp"; break;
            case Id_Example: s="Example"; break;
            default: throw new IllegalArgumentException(String.valueOf(id));
        }
        return s;
    }

    protected Object getInstanceIdValue(int id, Scriptable scope)
    {
        AndroidModulePrototype self = this;
        // use the first AndroidModulePrototype in the prototype chain, if any
        while (scope != null && !(scope instanceof AndroidModulePrototype)) {
            scope = scope.getPrototype();
        }
        if (scope instanceof AndroidModulePrototype) {
            self = (AndroidModulePrototype)scope;
        }

        Object rhinoResult = null;
        switch (id) {
            case Id_exampleProp: {
                rhinoResult = self.getter_exampleProp();
            } break;
            case Id_Example: {
                // The ExampleProxy binding is looked up once in the global scope and cached on the
                // owning prototype.
                if (self.API_Example == null ) {
                    Context cx = Context.getCurrentContext();
                    Scriptable scriptable = RhinoRuntime.getGlobalScope();
                    self.API_Example = KrollBindings.getProxyBinding(cx, scriptable, "com.evmeto.socialshare.ExampleProxy", ExampleProxyPrototype.class);
                }
                rhinoResult = self.API_Example;

            } break;
            default: throw new IllegalArgumentException(String.valueOf(id));
        }
        return rhinoResult;
    }

    protected void setInstanceIdValue(int id, Scriptable scope, Object value)
    {
        Scriptable start = scope;
        AndroidModulePrototype self = this;
        // use the first AndroidModulePrototype in the prototype chain, if any
        while (scope != null && !(scope instanceof AndroidModulePrototype)) {
            scope = scope.getPrototype();
        }
        if (scope instanceof AndroidModulePrototype) {
            self = (AndroidModulePrototype)scope;
        }
        switch (id) {
            case Id_exampleProp: self.setter_exampleProp(value); break;
            case Id_Example: {
                // Assigning a Proxy replaces the cached binding; any other value is defined as a
                // plain Example property with no attributes on the object where the write started.
                if( value instanceof Proxy) {
                    self.API_Example = value;
                } else {
                    defineProperty(start, "Example", value, ScriptableObject.EMPTY);
                }
                break;
            }
            default: throw new IllegalArgumentException(String.valueOf(id));
        }
    }

    public String getClassName()
    {
        return CLASS_TAG;
    }
}
