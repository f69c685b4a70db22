package selrobex.util;

import selrobex.view.cmplib.CmpButton;
import selrobex.view.cmplib.CmpCheckBox;
import selrobex.view.cmplib.CmpComboBox;
import selrobex.view.cmplib.CmpLabel;
import selrobex.view.cmplib.CmpRadioButton;
import selrobex.view.cmplib.CmpTable;
import selrobex.view.interfaces.BoundComponent;
import selrobex.view.interfaces.SwingCommon;
import selrobex.wp.CmbFilterComboBox;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.Vector;

import javax.persistence.Id;
import javax.persistence.Version;

public class ReflectionUtils {

	/**
	 * Deep copy of an object through serialization.
	 * @param orig the object to copy
	 * @return the copy, or null if serialization fails
	 */
	public static Object deepcopy(Object orig) {

		Object obj = null;
		try {

			FastByteArrayOutputStream fbos =
					new FastByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(fbos);
			out.writeObject(orig);
			out.flush();
			out.close();
			ObjectInputStream in = new ObjectInputStream(fbos.getInputStream());
			obj = in.readObject();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		}
		return obj;
	}

	public static boolean setPropertyValue(Object o, String property, Object value) {
		try {
			if (o == null) {
				return false;
			}

			Class c = o.getClass();
			Field field = c.getDeclaredField(property);
			field.setAccessible(true);
			field.set(o, value);
			return true;
		} catch (Exception e) {
			System.err.println("[ReflectionUtils] setPropertyValue FAILED SET property " + property + " (" + (value != null ? value.getClass() : "null") + ") for object " + o.getClass() + " with value: " + value + "   " + e.getMessage());
			return false;
		}
	}

	public static Object getPropertyValue(Object o, String property) {
		try {

			Class c = o.getClass();
			Field field = c.getDeclaredField(property);
			field.setAccessible(true);
			return field.get(o);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Copy all accessible field value of the object source to the object dest
	 * if are presents on them.
	 * @param sourceObj Object
	 * @param destObj Object
	 */
	public static void copyFieldsValue(Object sourceObj, Object destObj) {

		try {

			Class sourceClass = sourceObj.getClass();
			Class destClass = destObj.getClass();
			for (Field sourceField : sourceClass.getDeclaredFields()) {

				sourceField.setAccessible(true);
				String fieldName = sourceField.getName();

				try {

					Field destField = destClass.getDeclaredField(fieldName);
					destField.setAccessible(true);
					Object value = sourceField.get(sourceObj);
					destField.set(destObj, value);
				} catch (NoSuchFieldException e) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Instanced an object of the class t and return it. After copy all accessible field value
	 * of the object source to the object instanced if are presents on them.
	 * @param <T>
	 * @param t Class
	 * @param source Object
	 * @return An instance of Class
	 */
	public static <T> T getInstanceOf(Class<T> t, Object source) {

		T obj = null;
		try {

			Class sourceClass = source.getClass();
			obj = t.newInstance();
			for (Field sourceField : sourceClass.getDeclaredFields()) {

				sourceField.setAccessible(true);
				String fieldName = sourceField.getName();

				try {

					Object value = sourceField.get(source);

					Field destField = t.getDeclaredField(fieldName);
					destField.setAccessible(true);
					if (value != null && sourceField.getGenericType().equals(destField.getGenericType())) {
						destField.set(obj, deepcopy(value));

					}
				} catch (NoSuchFieldException e) {
				} catch (IllegalAccessException e) {
				}
			}
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			return obj;
		}
	}

	/**
	 * Return class of Parameterized Type. If Object is not generic return null.
	 * @param aClass Class
	 * @param n int
	 * @return Class
	 */
	public static Class getParameterizedTypeClass(Class aClass, int n) {

		if (aClass.getGenericSuperclass() instanceof ParameterizedType) {
			ParameterizedType p = (ParameterizedType) aClass.getGenericSuperclass();
			return (Class) p.getActualTypeArguments()[n];
		}
		return null;
	}

	/**
	 * Get Id of javax.persistence entity.
	 * @param entity Object
	 * @see any object anntated with @Id
	 * @return object of identify field OR null on exception or if object is null or Id field not found
	 */
	public static Object getEntityIdValue(Object entity) {

		Object id = null;
		if (entity != null) {
			for (Field field : entity.getClass().getDeclaredFields()) {
				if (field.isAnnotationPresent(Id.class)) {
					try {
						id = ReflectionUtils.invokeGetMethod(entity, field.getName());
						return id;
					} catch (Exception ex) {
						ex.printStackTrace();
						return null;
					}
				}
			}
		}
		return id;
	}

	/**
	 * @param c the class to inspect
	 * @return true if one of the declared fields of c is annotated with @Version
	 */
	public static boolean hasVersionAnnotation(Class c) {
		if (c != null) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Version.class)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Get javax.persistence version of entity.
	 * @param entity Object
	 * @see any object anntated with @Version
	 * @return object of version field OR null on exception or if object is null or Version field not found
	 */
	public static Object getEntityVersionValue(Object entity) {

		Object version = null;
		if (entity != null) {
			for (Field field : entity.getClass().getDeclaredFields()) {
				if (field.isAnnotationPresent(Version.class)) {
					try {
						version = ReflectionUtils.invokeGetMethod(entity, field.getName());
						return version;
					} catch (Exception ex) {
						ex.printStackTrace();
						return null;
					}
				}
			}
		}
		return version;
	}

	/**
	 * Get the name of the javax.persistence version field of entity.
	 * @param entity Object
	 * @see any object anntated with @Version
	 * @return name of version field OR null if object is null or Version field not found
	 */
	public static String getEntityVersionFieldName(Object entity) {

		String fieldName = null;
		if (entity != null) {
			for (Field field : entity.getClass().getDeclaredFields()) {
				if (field.isAnnotationPresent(Version.class)) {
					try {
						fieldName = field.getName();
						return fieldName;
					} catch (Exception ex) {
						ex.printStackTrace();
						return null;
					}
				}
			}
		}
		return fieldName;
	}

	/**
	 * Method that return true if the type of the field is type of aClass.
	 * @param field Field
	 * @param aClass Class
	 * @return true if the type of the field is type of aClass.
	 */
	public static boolean isInstanceOf(Field field, Class<?> aClass) {

		try {
			return Class.forName(field.getType().getName()).isAssignableFrom(aClass);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Method that return true if the object o is type of aClass.
	 * @param o Object
	 * @param aClass Class
	 * @return true if the type object o is assignable from aClass.
	 */
	public static boolean isInstanceOf(Object o, Class<?> aClass) {
		return o.getClass().isAssignableFrom(aClass);
	}

	/**
	 * Method that return true if the object o implements the interface aClass.
	 * @param o Object
	 * @param aClass Class
	 * @return true if the object o implements the interface aClass.
	 */
	public static boolean isInterfaceOf(Object o, Class<?> aClass) {

		Class<?>[] interfaces = o.getClass().getInterfaces();
		for (Class<?> aInterface : interfaces) {
			if (aClass.isAssignableFrom(aInterface)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Method that return true if the field implements the interface aClass.
	 * @param field Field
	 * @param aClass Class
	 * @return true if the field implements the interface aClass.
	 */
	public static boolean isInterfaceOf(Field field, Class<?> aClass) {

		try {

			Class<?>[] interfaces = Class.forName(field.getType().getName()).getInterfaces();
			for (Class<?> aInterface : interfaces) {
				if (aClass.isAssignableFrom(aInterface)) {
					return true;
				}
			}
		} catch (ClassNotFoundException ex) {
		}
		return false;
	}

	/**
	 *
	 * @param o
	 * @param aClass
	 * @return true if the object o implements the interface aClass
	 * 		(or any interface that inherits from the specified).
	 */
	public static boolean isAncestorInterfaceOf(Object o, Class<?> aClass) {
		try {

			if (isInterfaceOf(o, aClass)) {
				return true;
			}

			if (!o.getClass().isPrimitive()) {

				Class subclass = o.getClass();
				Class superclass = subclass.getSuperclass();
				while (superclass != null && !superclass.equals(Object.class)) {

					Class<?>[] interfaces = superclass.getInterfaces();
					for (Class<?> aInterface : interfaces) {
						if (aClass.isAssignableFrom(aInterface)) {
							return true;
						}
					}
					subclass = superclass;
					superclass = subclass.getSuperclass();
				}
			}
			return false;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 *
	 * @param field
	 * @param aClass
	 * @return true if the object field implements the interface aClass
	 * 		(or any interface that inherits from the specified).
	 */
	public static boolean isAncestorInterfaceOf(Field field, Class<?> aClass) {
		try {

			if (isInterfaceOf(field, aClass)) {
				return true;
			}

			if (!field.getType().isPrimitive()) {

				Class subclass = Class.forName(field.getType().getName());
				Class superclass = subclass.getSuperclass();
				while (superclass != null) {

					Class<?>[] interfaces = superclass.getInterfaces();
					for (Class<?> aInterface : interfaces) {
						if (aClass.isAssignableFrom(aInterface)) {
							return true;
						}
					}
					subclass = superclass;
					superclass = subclass.getSuperclass();
				}
			}
			return false;
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Return true if the field type is a subclass of aClass.
	 * @param field Field
	 * @param aClass Class
	 * @return true if the field type is a subclass of aClass.
	 */
	public static boolean isSubClassOf(Field field, Class<?> aClass) {

		if (!field.getType().isPrimitive()) {
			try {

				Class subclass = Class.forName(field.getType().getName());
				Class superclass = subclass.getSuperclass();

				if (subclass.equals(superclass)) {
					return true;
				}

				while (superclass != null) {
					if (superclass.equals(aClass)) {
						return true;
					}
					subclass = superclass;
					superclass = subclass.getSuperclass();
				}
			} catch (ClassNotFoundException ex) {
				ex.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Return true if the class named className is a subclass of aClass.
	 * @param className String
	 * @param aClass Class
	 * @return true if the class named className is a subclass of aClass.
	 */
	public static boolean isSubClassOf(String className, Class<?> aClass) {

		try {

			Class subclass = Class.forName(className);
			Class superclass = subclass.getSuperclass();

			if (subclass.equals(superclass)) {
				return true;
			}

			while (superclass != null) {
				if (superclass.equals(aClass)) {
					return true;
				}
				subclass = superclass;
				superclass = subclass.getSuperclass();
			}
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
			return false;
		}
		return false;
	}

	public static boolean isSubClassOf(Class aClass, Class<?> superClass) {

		if (aClass.equals(superClass)) {
			return true;
		}

		Class wsuper = aClass.getSuperclass();
		while (wsuper != null) {
			if (wsuper.equals(superClass)) {
				return true;
			}
			aClass = wsuper;
			wsuper = aClass.getSuperclass();
		}
		return false;
	}

	public static boolean isSubClassOf(Object o, Class<?> superClass) {
		return isSubClassOf(o.getClass(), superClass);
	}

	public static boolean isBoundComponentComponent(Field field) {
		return isAncestorInterfaceOf(field, BoundComponent.class);
	}

	public static boolean isSwingCommonComponent(Field field) {
		return isAncestorInterfaceOf(field, SwingCommon.class);
	}

	public static boolean isCmpRadioButton(Field field) {
		return isInstanceOf(field, CmpRadioButton.class);
	}

	public static boolean isCmpCheckBox(Field field) {
		return isInstanceOf(field, CmpCheckBox.class);
	}

	public static boolean isCmpTable(Field field) {
		return isInstanceOf(field, CmpTable.class);
	}

	public static boolean isCmpButton(Field field) {
		return isInstanceOf(field, CmpButton.class);
	}

	public static boolean isCmpComboBox(Field field) {
		return isInstanceOf(field, CmpComboBox.class);
	}

	public static boolean isCmbFilterComboBox(Field field) {
		return isInstanceOf(field, CmbFilterComboBox.class);
	}

	public static boolean isCmpLabel(Field field) {
		return isInstanceOf(field, CmpLabel.class);
	}

	public static Object invokeGetMethod(Object context, String property)
			throws Exception {

		String getMethodName = "get" + StringUtils.getFirstUpperString(property);
		Method getMethod = context.getClass().getMethod(getMethodName);
		Object[] null_objs = null;
		return getMethod.invoke(context, null_objs);
	}

	public static void invokeSetMethod(Object context, String property, Object value)
			throws Exception {

		String setMethodName = "set" + StringUtils.getFirstUpperString(property);
		// the setter with one parameter of any declared type: invoke unboxes and widens the value
		for (Method setMethod : context.getClass().getMethods()) {
			if (setMethod.getName().equals(setMethodName) && setMethod.getParameterTypes().length == 1) {
				setMethod.invoke(context, value);
				return;
			}
		}
		throw new NoSuchMethodException(setMethodName);
	}

	/**
	 * Restituisce l'annotazione di field della classe annotationClass.
	 * @param field il campo dal quale prendere l'annotazioni
	 * @param annotationClass la classa dell'annotazioni da restituire.
	 * @return l'annotazioni del compo o null se non presente.
	 */
	public static <T extends Annotation> T getAnnotation(Field field, Class<T> annotationClass) {

		if (field.isAnnotationPresent(annotationClass)) {
			return field.getAnnotation(annotationClass);
		}
		return null;
	}

	/**
	 * Check that every field contained in the vector can be read
	 * through its get method on context.
	 * @param fields Vector<Field>
	 * @param context
	 * @return true if can invoke all get method
	 */
	public static boolean ctrlFieldtEncapsulation(Vector<Field> fields, Object context) {

		boolean boo = true;
		for (Field field : fields) {
			try {
				ReflectionUtils.invokeGetMethod(context, field.getName());
			} catch (Exception ex) {
				boo = false;
				System.err.println(field.getName() + " cannot invoke get method (probably not found)");
			}
		}
		return boo;
	}
}
