package cn.net.evletro.kankan;

public class Reflection {

    public static Object invoke(Object target, String method, Class[] types, Object[] args) throws Exception {
        return target.getClass().getMethod(method, types).invoke(target, args);
    }

    /**
     * Loads className from loader and invokes method on target; any failure is printed and gives null.
     */
    public static Object invoke(String className, Object target, ClassLoader loader, String method, Class[] types, Object[] args) {
        try {
            return Class.forName(className, true, loader).getMethod(method, types).invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
