package selrobex.message;

/**
 * Define os Tipos de Mensagens que Podem ser visualizadas ou não pelo usuario<br/>
 * Esse colocados aqui são os tipos principais, que são automaticamente colocados na tela na ultima parte<br/>
 * <b>INFO</b> - Mensagens gerais pequenas, consultars rapidas, e etc<br/>
 * <b>WARNING</b> - Mensagens de Aviso, que são fundamentais para o usuario realmente prestar atenção<br/>
 * <b>ERROR</b> - Mensagens de Erro, no caso quando alguma rotina deu errado.
 */
public enum MessageType {
    INFO,
    WARNING,
    ERROR
}
