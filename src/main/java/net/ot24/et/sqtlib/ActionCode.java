/*
 * Lists the situations that show a dialog. Because a dialog's id is its ordinal, the order of the
 * constants is part of the ids.
 */
package net.ot24.et.sqtlib;

/**
 * The actions that raise dialogs; a dialog's id is its action's ordinal.
 */
public enum ActionCode {
    /**
     * Inserting or reordering constants shifts the id of every constant after that point; adding
     * at the end keeps the existing ids.
     */
    AlipyActivity_SetCharge_OnError,
    AnswerNumberActivity_ExecuteEvent_Check_Format,
    LoginActivity_OnLoginBtnClick_ValidateLoginName,
    LoginActivity_OnLoginBtnClick_validateLoginPwd,
    MainActivity_HandleLoginAuto_onError_301,
    MainActivity_HandleLoginAuto_onError_302,
    MainActivity_HandleLoginAuto_onError_ELSE,
    MessageCenterActivity_DeleteMsgDialog,
    PackageAdapter_CancelCombo,
    RegisterVerifyActivity_CheckNum_IsEmpty,
    RegisterVerifyActivity_StartRegisterManuTask_OnError,
    RegisterVerifyActivity_StartRegisterManuTask_OnSuccess_Verify_True,
    RegisterVerifyActivity_StartRegisterManuTask_OnSuccess_Verify_ELSE,
    RegisterVerifyActivity_StartRegverifyTask_OnError
}
