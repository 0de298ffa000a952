/*
 * Maps role name strings onto EditorRole constants, each recording whether that role edits target
 * text, and checks whether a string names a given role.
 */
package com.calrario.webapps.preparators.editor;

import com.calrario.common.XTMLogger;
import com.calrario.common.exception.ExceptionUtil;

public class EditorRoleManager
{
	private static XTMLogger logger = new XTMLogger(EditorRoleManager.class);

	public static enum EditorRole
	{
		/**
		 * REVIEWER and VIEWER are the only roles whose isEditingTargets is false.
		 */
		EDITOR(true), PRETRANSLATOR(true), TRANSLATOR(true), CORRECTOR(true), REVIEWER(false), VIEWER(false);

		private boolean editingTargets;

		EditorRole(boolean editingTargets)
		{
			this.editingTargets = editingTargets;
		}

		public boolean isEditingTargets()
		{
			return editingTargets;
		}
	}
	
	public static EditorRole getEnum(String roleName)
	{
		EditorRole role = null;
		
		try
		{
			if(null != roleName)
			{
				// Uppercasing makes the lookup case-insensitive; an unknown name makes valueOf
				// throw, which the catch logs and turns into a null result.
				role = Enum.valueOf(EditorRole.class, roleName.toUpperCase());
			}	
		}
		catch (RuntimeException e)
		{
			role = null;
			logger.error(ExceptionUtil.getStackTrace(e));
		}

		return role;
	}

	public static boolean isEditor(String roleName)
	{
		// Only the lowercase form matches: "editor" gives true, while "Editor", "EDITOR" or null
		// give false.
		return EditorRole.EDITOR.toString().toLowerCase().equals(roleName);
	}

	public static boolean isPreTranslatorRole(String roleName)
	{
		return EditorRole.PRETRANSLATOR.toString().toLowerCase().equals(roleName);
	}

	public static boolean isTranslatorRole(String roleName)
	{
		return EditorRole.TRANSLATOR.toString().toLowerCase().equals(roleName);
	}

	public static boolean isReviewerRole(String roleName)
	{
		return EditorRole.REVIEWER.toString().toLowerCase().equals(roleName);
	}

	public static boolean isViewerRole(String roleName)
	{
		return EditorRole.VIEWER.toString().toLowerCase().equals(roleName);
	}


}
